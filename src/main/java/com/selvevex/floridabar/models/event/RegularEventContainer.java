/*
 * Gson-mapped response holding an image base path from the JSON key eventimg_path and the list of
 * RegularEvent entries, both left null when their keys are absent.
 */
package com.selvevex.floridabar.models.event;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RegularEventContainer {
    @SerializedName("eventimg_path")
    private String eventimgPath;
    private List<RegularEvent> events;

    public String getEventimgPath() {
        return eventimgPath;
    }

    public List<RegularEvent> getEvents() {
        return events;
    }
}
