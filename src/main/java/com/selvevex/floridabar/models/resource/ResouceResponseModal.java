/*
 * Gson-mapped reply of the resources request: an image base path from eventimg_path and the
 * ResourceData entries under key data.
 */
package com.selvevex.floridabar.models.resource;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ResouceResponseModal {
    @SerializedName("eventimg_path")
    private String eventimgPath;
    private List<ResourceData> data;

    public String getEventimgPath() {
        return eventimgPath;
    }

    public List<ResourceData> getData() {
        return data;
    }
}
