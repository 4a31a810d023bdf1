/*
 * Enroll reply: the Event, an is_enable int flag, and sp_image_path, an image path prefix. The
 * container and Event are both Serializable, so the container can be passed whole.
 */
package com.selvevex.floridabar.models.enroll_event;

import com.selvevex.floridabar.models.event.Event;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class EnrollEventContainer implements Serializable {
    private Event event;
    private int is_enable;
    @SerializedName("sp_image_path")
    private String spImagePath;

    public Event getEvent() {
        return event;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public String getSpImagePath() {
        return spImagePath;
    }
}
