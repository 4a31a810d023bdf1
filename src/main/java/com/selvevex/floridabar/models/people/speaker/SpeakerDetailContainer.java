/*
 * Gson-mapped reply of speaker_detail: an image base path from img_path and one SpeakerDetail
 * object under speaker_detail, null if the key is missing.
 */
package com.selvevex.floridabar.models.people.speaker;

import com.google.gson.annotations.SerializedName;

public class SpeakerDetailContainer {
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("speaker_detail")
    private SpeakerDetail speakerDetail;

    public String getImgPath() {
        return imgPath;
    }

    public SpeakerDetail getSpeakerDetail() {
        return speakerDetail;
    }
}
