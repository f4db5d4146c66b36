/*
 * Carries the name of the sticker set a grid cell belongs to; GalleryAdapter uses it as the asset
 * folder.
 */
package com.example.test.slideview.model;

/**
 * One cell of an offline sticker grid. small holds the name of the sticker set the cell belongs to.
 */
public class Image {
    private String small;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
