/*
 * Plain holder of one social link: its type, URL and icon resource.
 */
package com.ixlero.thewestral.Data.More;

/**
 * One social media link. media_image is a drawable resource id.
 */
public class SocialMedia {
    private String media_type = "";
    private String media_url = "";
    /**
     * 0 is Android's value for no resource, so an unset icon shows nothing.
     */
    private int media_image = 0;

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public int getMedia_image() {
        return media_image;
    }

    public void setMedia_image(int media_image) {
        this.media_image = media_image;
    }
}
