/*
 * One notification with title, message and date, all strings copied unchanged from the JSON keys
 * of the same names.
 */
package com.selvevex.floridabar.models.notification;

public class NotiData {
    private String title;
    private String message;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
