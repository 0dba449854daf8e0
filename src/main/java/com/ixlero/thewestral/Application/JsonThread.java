/*
 * Background thread that waits 500 ms, then clears Glide's disk cache, ignoring interruption or
 * any failure.
 */
package com.ixlero.thewestral.Application;

import com.bumptech.glide.Glide;

public class JsonThread extends Thread{

    public void run(){
        try {
            Thread.sleep(500);
            try {
                Glide.get(BaseApp.getAppContext()).clearDiskCache();
            }catch (Exception e){

            }
        } catch (InterruptedException e) {

        }
    }
}
