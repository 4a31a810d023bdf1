/*
 * Top-level leaderboard reply: a reply_msg string plus three lists, each matched by a
 * LeaderBoardListener method. Any of the lists stays null when its key is absent from the JSON.
 */
package com.selvevex.floridabar.models;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class LeaderBoardContainer {
    @SerializedName("reply_msg")
    private String replyMsg;
    private ArrayList<LeaderBoard> leaderboard;
    @SerializedName("earn_points")
    private ArrayList<EarnPoint> earnPoints;
    @SerializedName("user_profile")
    private ArrayList<UserProfile> userProfile;

    public String getReplyMsg() {
        return replyMsg;
    }

    public ArrayList<LeaderBoard> getLeaderboard() {
        return leaderboard;
    }

    public ArrayList<EarnPoint> getEarnPoints() {
        return earnPoints;
    }

    public ArrayList<UserProfile> getUserProfile() {
        return userProfile;
    }
}
