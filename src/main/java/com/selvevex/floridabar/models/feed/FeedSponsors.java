/*
 * One sponsor entry of a feed reply, with image and link read from keys of the same names.
 */
package com.selvevex.floridabar.models.feed;

public class FeedSponsors {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
