/*
 * One resource entry with title, url and image strings read unchanged from keys of the same names.
 */
package com.selvevex.floridabar.models.resource;

public class ResourceData {
    private String title;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
