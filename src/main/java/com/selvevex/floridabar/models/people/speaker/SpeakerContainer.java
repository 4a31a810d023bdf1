/*
 * Gson-mapped reply of the speakers request: an image base path from img_path and the Speaker rows
 * under key speakers.
 */
package com.selvevex.floridabar.models.people.speaker;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SpeakerContainer {
    @SerializedName("img_path")
    private String imgPath;
    private List<Speaker> speakers;

    public String getImgPath() {
        return imgPath;
    }

    public List<Speaker> getSpeakers() {
        return speakers;
    }
}
