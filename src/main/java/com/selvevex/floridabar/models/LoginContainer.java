/*
 * Login reply: reply_code, sid, the img_path prefix, and a login field typed as Object. Because of
 * that type, Gson fills it with generic maps, lists or primitives rather than a Login.
 */
package com.selvevex.floridabar.models;

import com.google.gson.annotations.SerializedName;

public class LoginContainer {
    @SerializedName("reply_code")
    private String replyCode;
    private String sid;
    private Object login;
    @SerializedName("img_path")
    private String imgPath;

    public String getReplyCode() {
        return replyCode;
    }

    public String getSid() {
        return sid;
    }

    public Object getLogin() {
        return login;
    }

    public String getImgPath() {
        return imgPath;
    }
}
