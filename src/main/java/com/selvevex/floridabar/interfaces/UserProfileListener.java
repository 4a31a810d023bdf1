package com.selvevex.floridabar.interfaces;

/**
 * Declared for LeaderBoardFragment's mUserProfileListener, which nothing assigns or calls; the
 * profile reaches that fragment through LeaderBoardListener.loadUserProfile.
 */
public interface UserProfileListener {
}
