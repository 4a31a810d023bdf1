/*
 * Binds each comment of a feed post into a row_comment row of a RecyclerView, showing the author
 * name, text, date and avatar. The list is kept by reference, not copied, so the caller must call
 * the adapter's notify methods after changing it.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.feed.FeedCommentList;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {

    private Context mContext;
    private List<FeedCommentList> mList;

    public CommentListAdapter(Context mContext, List<FeedCommentList> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_avatar;
        TextView tv_name, tv_comment, tv_time;

        public MyViewHolder(View view) {
            super(view);
            img_avatar = (ImageView) view.findViewById(R.id.img_avatar);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FeedCommentList comment = mList.get(position);
        // First and last name are joined by one space. A null part shows as the text "null", as
        // Java string concatenation gives.
        holder.tv_name.setText(comment.getFname() + " " + comment.getLname());
        holder.tv_comment.setText(comment.getComment());
        holder.tv_time.setText(comment.getDate());
        // The avatar URL is the comment-image base path followed by the comment's image name; the
        // dp drawable shows while it loads.
        Glide.with(mContext)
                .load(AppConstants.FeedCommentimage_Path + comment.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(holder.img_avatar);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mList.size();
    }
}
