/*
 * Receives the feed entries and the feed sponsors together in one call, as two separate lists.
 */
package com.selvevex.floridabar.interfaces;

import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.models.feed.FeedSponsors;

import java.util.List;

public interface FeedFragmentListener {
    void loadfeed(List<FeedList> mFeed, List<FeedSponsors> mFeedSponser);
}
