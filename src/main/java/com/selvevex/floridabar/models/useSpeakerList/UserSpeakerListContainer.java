/*
 * Gson-mapped reply of agenda_speakers: a message from reply_msg, an image base path from
 * img_path, and the speaker rows under speaker_list, reusing the Speaker class from the people
 * package.
 */
package com.selvevex.floridabar.models.useSpeakerList;

import com.selvevex.floridabar.models.people.speaker.Speaker;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserSpeakerListContainer {
    @SerializedName("reply_msg")
    private String replyMsg;
    @SerializedName("img_path")
    private String imgPath;
    /**
     * Shares Speaker with SpeakerContainer, so both replies are parsed with the same per-speaker
     * keys.
     */
    @SerializedName("speaker_list")
    private List<Speaker> speakerList;

    public String getReplyMsg() {
        return replyMsg;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<Speaker> getSpeakerList() {
        return speakerList;
    }
}
