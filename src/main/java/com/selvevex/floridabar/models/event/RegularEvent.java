/*
 * A reduced event holding only name, image, date and location strings. Unlike Event, it has no id
 * or flags and is not Serializable.
 */
package com.selvevex.floridabar.models.event;

public class RegularEvent {
    private String name;
    private String image;
    private String event_date;
    private String location;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getLocation() {
        return location;
    }
}
