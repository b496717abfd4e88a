package com.seldenex.unseen.nolastseen.hidebluetick.models;

/** One status video file, by its absolute path. */
public class VideoItem {
    private final String path;

    public VideoItem(String path) {
        // The path is stored as given; its file is never checked.
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
