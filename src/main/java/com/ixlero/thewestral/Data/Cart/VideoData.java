/*
 * Pairs a video URL with its format string; both default to empty, and the setters store them as
 * given without checks.
 */
package com.ixlero.thewestral.Data.Cart;

public class VideoData {
    String video_format = "";
    String video_url = "";

    public String getVideo_format() {
        return video_format;
    }

    public void setVideo_format(String video_format) {
        this.video_format = video_format;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
