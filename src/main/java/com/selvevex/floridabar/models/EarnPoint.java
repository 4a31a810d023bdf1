/*
 * Read-only item of an earn_points list: id, title, description and point value, taken from
 * same-named JSON keys. It is Serializable, so it can be passed in an Intent or Bundle.
 */
package com.selvevex.floridabar.models;

import java.io.Serializable;

public class EarnPoint implements Serializable {
    private int id;
    private String title;
    private String description;
    private int point;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getPoint() {
        return point;
    }
}
