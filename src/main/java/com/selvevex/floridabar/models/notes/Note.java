/*
 * One note with its text and date, both read as raw strings from the keys note and date.
 */
package com.selvevex.floridabar.models.notes;

public class Note {
    private String note;
    private String date;

    public String getNote() {
        return note;
    }

    public String getDate() {
        return date;
    }
}
