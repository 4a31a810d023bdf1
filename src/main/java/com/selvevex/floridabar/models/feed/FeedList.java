/*
 * One feed post as Gson reads it: numeric id and comment count, names and image, text, the image
 * from feed_image, and the date as a raw string.
 */
package com.selvevex.floridabar.models.feed;

import com.google.gson.annotations.SerializedName;

public class FeedList {
    /**
     * Stays 0 when the JSON omits id, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String fname;
    private String lname;
    private String image;
    private String description;
    @SerializedName("feed_image")
    private String feedImage;
    private String date;
    /**
     * Read from comment_count; a missing key gives 0.
     */
    @SerializedName("comment_count")
    private int commentCount;

    public int getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getFeedImage() {
        return feedImage;
    }

    public String getDate() {
        return date;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
