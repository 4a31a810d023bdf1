/*
 * Gson-mapped reply of the notifications request: a message from reply_msg and the NotiData list
 * from key data, each null when absent.
 */
package com.selvevex.floridabar.models.notification;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotificatioContainer {
    @SerializedName("reply_msg")
    private String replyMsg;
    private List<NotiData> data;

    public String getReplyMsg() {
        return replyMsg;
    }

    public List<NotiData> getData() {
        return data;
    }
}
