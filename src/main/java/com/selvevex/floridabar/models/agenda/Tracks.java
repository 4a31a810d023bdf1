/*
 * Track entry of an agenda reply: an id and a name.
 */
package com.selvevex.floridabar.models.agenda;

public class Tracks {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
