/*
 * Gson-mapped reply shared by the survey, exhibitor code and sponsor code requests: a reply code
 * and a message, both kept as strings.
 */
package com.selvevex.floridabar.models.send_code_survey;

import com.google.gson.annotations.SerializedName;

public class SendCodeContainer {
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
