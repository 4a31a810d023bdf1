package com.selvevex.floridabar.adapters;

import android.content.Context;

import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.models.feed.FeedSponsors;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own posts on the profile's Activity tab: feed rows without sponsors.
 */
public class UserFeedAdapter extends FeedAdapter {

    public UserFeedAdapter(List<FeedList> mList, Context mContext) {
        super(mList, new ArrayList<FeedSponsors>(), mContext);
    }

    @Override
    protected void savePosition(int position) {
        AppConstants.userfeedposition = position;
    }
}
