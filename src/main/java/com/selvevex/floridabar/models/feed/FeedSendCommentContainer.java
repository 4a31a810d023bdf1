/*
 * Gson-mapped reply to sending a comment, carrying only the text under the JSON key reply_msg.
 */
package com.selvevex.floridabar.models.feed;

import com.google.gson.annotations.SerializedName;

public class FeedSendCommentContainer {
    @SerializedName("reply_msg")
    private String replyMsg;

    public String getReplyMsg() {
        return replyMsg;
    }
}
