/*
 * Generic reply that carries only reply_code and reply_msg, both read as strings from the
 * annotated keys.
 */
package com.selvevex.floridabar.models;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName("reply_code")
    private String replyCode;
    @SerializedName("reply_msg")
    private String replyMsg;

    public String getReplyCode() {
        return replyCode;
    }

    public String getReplyMsg() {
        return replyMsg;
    }
}
