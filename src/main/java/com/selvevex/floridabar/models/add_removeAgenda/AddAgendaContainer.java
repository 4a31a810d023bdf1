/*
 * Reply model that reads only reply_msg; Gson ignores every other key in the JSON.
 */
package com.selvevex.floridabar.models.add_removeAgenda;

import com.google.gson.annotations.SerializedName;

public class AddAgendaContainer {
    @SerializedName("reply_msg")
    private String replyMsg;

    public String getReplyMsg() {
        return replyMsg;
    }
}
