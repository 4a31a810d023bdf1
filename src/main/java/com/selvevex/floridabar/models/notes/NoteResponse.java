/*
 * Gson-mapped reply of the notes request: a reply code kept as a string from reply_code, and the
 * Note list under data.
 */
package com.selvevex.floridabar.models.notes;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NoteResponse {
    @SerializedName("reply_code")
    private String replyCode;
    private List<Note> data;

    public String getReplyCode() {
        return replyCode;
    }

    public List<Note> getData() {
        return data;
    }
}
