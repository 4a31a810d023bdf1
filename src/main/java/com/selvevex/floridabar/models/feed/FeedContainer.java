/*
 * Gson-mapped reply shared by the feed calls: a message, three image base paths, the post rows and
 * the sponsor entries, each read from the key named in its annotation or field.
 */
package com.selvevex.floridabar.models.feed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FeedContainer {
    @SerializedName("reply_msg")
    private String replyMsg;
    /**
     * Read from the key frequency; Gson leaves 0 when the key is missing, and a numeric string
     * such as "3" is still read as 3.
     */
    private int frequency;
    @SerializedName("feedimg_path")
    private String feedimgPath;
    @SerializedName("userimg_path")
    private String userimgPath;
    @SerializedName("adimg_path")
    private String adimgPath;
    @SerializedName("feed_list")
    private List<FeedList> feedList;
    @SerializedName("feed_sponsor")
    private List<FeedSponsors> feedSponsor;

    public String getReplyMsg() {
        return replyMsg;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getFeedimgPath() {
        return feedimgPath;
    }

    public String getUserimgPath() {
        return userimgPath;
    }

    public String getAdimgPath() {
        return adimgPath;
    }

    public List<FeedList> getFeedList() {
        return feedList;
    }

    public List<FeedSponsors> getFeedSponsor() {
        return feedSponsor;
    }
}
