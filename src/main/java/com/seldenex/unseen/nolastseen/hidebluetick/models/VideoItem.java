package com.seldenex.unseen.nolastseen.hidebluetick.models;

/** One status video file; a() is its absolute path. */
public class VideoItem {
    private final String path;

    public VideoItem(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
