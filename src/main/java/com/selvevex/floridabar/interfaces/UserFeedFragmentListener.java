/*
 * Receives a single list of feed entries, without the sponsors that FeedFragmentListener adds.
 */
package com.selvevex.floridabar.interfaces;

import com.selvevex.floridabar.models.feed.FeedList;

import java.util.List;

public interface UserFeedFragmentListener {
    void userloadfeed(List<FeedList> mList);
}
