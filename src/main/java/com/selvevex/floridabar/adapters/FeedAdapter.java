/*
 * Merges feed posts and sponsor adverts into one flat row list, mRows, which every ListView
 * callback reads, and binds each row with the view holder of its type. A tap on a post opens
 * either the full-screen image viewer or the comment screen, after storing the tapped row's
 * position in AppConstants.position. addMoreItem appends a new page of posts and sponsors to the
 * lists passed to the constructor, changing them in place, and then triggers a rebuild.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.CommentActivity;
import com.selvevex.floridabar.activities.FullScreenImage;
import com.selvevex.floridabar.models.feed.FeedList;
import com.selvevex.floridabar.models.feed.FeedSponsors;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed posts for a ListView with a sponsor row after every AppConstants.FeedFrequency posts
 * (3 when it is not set), the sponsors taken in turn. The rows are rebuilt on every
 * notifyDataSetChanged.
 */
public class FeedAdapter extends BaseAdapter {

    private static final int TYPE_FEED = 0;
    private static final int TYPE_SPONSOR = 1;

    private List<FeedList> mList;
    private List<FeedSponsors> mSponsors;
    protected Context mContext;
    /**
     * Posts and sponsors in display order. Positions used by the ListView, getItem and
     * savePosition are indexes into this list, not into mList.
     */
    private List<Object> mRows = new ArrayList<>();

    public FeedAdapter(List<FeedList> mList, List<FeedSponsors> mSponsors, Context mContext) {
        this.mList = mList;
        this.mSponsors = mSponsors;
        this.mContext = mContext;
        buildRows();
    }

    static class ViewHolder {
        ImageView img_avatar, img_feed;
        TextView tv_name, tv_time, tv_detail, tv_comment;

        ViewHolder(View view) {
            img_avatar = (ImageView) view.findViewById(R.id.img_avatar);
            img_feed = (ImageView) view.findViewById(R.id.img_feed);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        }
    }

    static class SponsorViewHolder {
        ImageView img_sponsor;

        SponsorViewHolder(View view) {
            img_sponsor = (ImageView) view.findViewById(R.id.img_sponsor);
        }
    }

    private void buildRows() {
        mRows.clear();
        // A FeedFrequency of zero or below falls back to 3, which also keeps the modulo below from
        // dividing by zero.
        int frequency = AppConstants.FeedFrequency > 0 ? AppConstants.FeedFrequency : 3;
        int sponsorIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            mRows.add(mList.get(i));
            // A sponsor follows each post whose 1-based number is a multiple of the frequency.
            // With frequency 3, seven posts and two sponsors, the rows are P1 P2 P3 S1 P4 P5 P6 S2
            // P7. A ninth post would bring S1 again, because the modulo wraps sponsorIndex. With
            // no sponsors, only posts are listed.
            if (mSponsors != null && mSponsors.size() > 0 && (i + 1) % frequency == 0) {
                mRows.add(mSponsors.get(sponsorIndex % mSponsors.size()));
                sponsorIndex++;
            }
        }
    }

    public void addMoreItem(List<FeedList> feedList, List<FeedSponsors> feedSponsors) {
        // The new posts go into the caller's own list, so whoever passed that list in sees them
        // too.
        mList.addAll(feedList);
        if (feedSponsors != null) {
            mSponsors.addAll(feedSponsors);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // mRows is rebuilt before super.notifyDataSetChanged, so the ListView sees the new rows
        // when it asks getCount and getView again; in the other order it would read the old rows.
        buildRows();
        super.notifyDataSetChanged();
    }

    /**
     * Remembers the row that opened another screen, so the list can return to it.
     */
    protected void savePosition(int position) {
        AppConstants.position = position;
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's index in mRows, not a post id, so it does not identify a post.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make the ListView recycle sponsor rows only into sponsor rows and post
        // rows only into post rows, which is what lets the getTag casts in getView hold.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof FeedSponsors ? TYPE_SPONSOR : TYPE_FEED;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_SPONSOR) {
            SponsorViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_feed_sponsor, parent, false);
                holder = new SponsorViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SponsorViewHolder) convertView.getTag();
            }
            FeedSponsors sponsor = (FeedSponsors) mRows.get(position);
            // The sponsor image URL is the advert base path followed by the sponsor's image name.
            Glide.with(mContext)
                    .load(AppConstants.AdimgPath_Path + sponsor.getImage())
                    .into(holder.img_sponsor);
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_feed, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FeedList feed = (FeedList) mRows.get(position);
        holder.tv_name.setText(feed.getFname() + " " + feed.getLname());
        holder.tv_time.setText(feed.getDate());
        holder.tv_detail.setText(feed.getDescription());
        // The label carries the count, so a count of 4 gives "Comments (4)".
        holder.tv_comment.setText("Comments (" + feed.getCommentCount() + ")");
        Glide.with(mContext)
                .load(AppConstants.UserimgPath_Path + feed.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(holder.img_avatar);

        // Posts with a null or empty feed image hide the image view. The GONE branch matters
        // because a recycled row may still show the picture of an earlier post.
        if (feed.getFeedImage() != null && !feed.getFeedImage().equals("")) {
            final String image = AppConstants.FeedimgPath_Path + feed.getFeedImage();
            holder.img_feed.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(image).into(holder.img_feed);
            holder.img_feed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index in mRows, sponsor rows included, so the saved value
                    // matches the ListView row, not the post's place in mList.
                    savePosition(position);
                    mContext.startActivity(new Intent(mContext, FullScreenImage.class).putExtra("img", image));
                }
            });
        } else {
            holder.img_feed.setVisibility(View.GONE);
        }

        holder.tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePosition(position);
                Intent intent = new Intent(mContext, CommentActivity.class);
                // Only the post id is passed, as a string, under AppConstants.FEED_ID.
                intent.putExtra(AppConstants.FEED_ID, String.valueOf(feed.getId()));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
