/*
 * One comment row as Gson fills it from the keys fname, lname, image, comment and date, all kept
 * as plain strings with no parsing, so date text passes through unchanged.
 */
package com.selvevex.floridabar.models.feed;

public class FeedCommentList {
    private String fname;
    private String lname;
    private String image;
    private String comment;
    private String date;

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getImage() {
        return image;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
