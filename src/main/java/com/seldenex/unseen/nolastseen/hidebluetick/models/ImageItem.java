package com.seldenex.unseen.nolastseen.hidebluetick.models;

/** One status image file, by its absolute path. */
public class ImageItem {
    private final String path;

    public ImageItem(String path) {
        // The path is stored as given; its file is never checked.
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
