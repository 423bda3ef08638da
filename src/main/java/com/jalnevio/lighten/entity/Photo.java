package com.jalnevio.lighten.entity;

/**
 * One picture file, as the photo picker's selection callbacks hand it on.
 */
public class Photo {
    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
