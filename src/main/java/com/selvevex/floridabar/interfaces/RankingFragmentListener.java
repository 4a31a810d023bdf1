/*
 * Receives only the leaderboard list, the first of LeaderBoardListener's three callbacks.
 */
package com.selvevex.floridabar.interfaces;

import com.selvevex.floridabar.models.LeaderBoard;

import java.util.ArrayList;

public interface RankingFragmentListener {
    void loadLeaderBoards(ArrayList<LeaderBoard> leaderBoards);
}
