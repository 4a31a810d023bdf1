/*
 * Receives the three lists a leaderboard reply carries, matching LeaderBoardContainer's
 * leaderboard, earn_points and user_profile fields, with one method per list.
 */
package com.selvevex.floridabar.interfaces;

import com.selvevex.floridabar.models.EarnPoint;
import com.selvevex.floridabar.models.LeaderBoard;
import com.selvevex.floridabar.models.UserProfile;

import java.util.ArrayList;

public interface LeaderBoardListener {
    void loadLeaderBoards(ArrayList<LeaderBoard> leaderBoards);

    void loadEarnPoints(ArrayList<EarnPoint> earnPoints);

    void loadUserProfile(ArrayList<UserProfile> userProfile);
}
