/*
 * Gson-mapped reply for feed comments: a reply message, an image base path and the comment rows
 * under feed_comment_list; each absent key leaves its field null.
 */
package com.selvevex.floridabar.models.feed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedCommentContainer {
    @SerializedName("reply_msg")
    private String replyMsg;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("feed_comment_list")
    private List<FeedCommentList> feedCommentList;

    public String getReplyMsg() {
        return replyMsg;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<FeedCommentList> getFeedCommentList() {
        return feedCommentList;
    }
}
