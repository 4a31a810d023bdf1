/*
 * Shows leaderboard entries as RecyclerView rows inflated from row_ranking, one row per list
 * element in list order. Each row shows a rank taken from its position, the first and last name
 * joined by a space, the company, the points and an avatar that Glide loads from the stored image
 * path plus the entry's image name. The list is held by reference, so the row count always follows
 * its current size.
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
import com.selvevex.floridabar.models.LeaderBoard;
import com.selvevex.floridabar.utils.AppPreferenceUtils;

import java.util.List;

/**
 * Leaderboard rows in the order received; the rank is the row position plus one.
 */
public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.MyViewHolder> {

    private Context mContext;
    private List<LeaderBoard> mList;

    /**
     * Stores the caller's list itself, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    public RankingAdapter(Context mContext, List<LeaderBoard> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank, tv_name, tv_company, tv_points;
        ImageView img_avatar;

        public MyViewHolder(View view) {
            super(view);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            img_avatar = (ImageView) view.findViewById(R.id.img_avatar);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
            tv_points = (TextView) view.findViewById(R.id.tv_points);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ranking, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LeaderBoard leaderBoard = mList.get(position);
        // The rank comes from the position, not from the data: position 0 shows "1" and position 4
        // shows "5", so the list has to arrive already in ranking order.
        holder.tv_rank.setText(String.valueOf(position + 1));
        holder.tv_name.setText(leaderBoard.getFname() + " " + leaderBoard.getLname());
        holder.tv_company.setText(leaderBoard.getCompanyName());
        // Concatenating with "" hands setText a String whatever type getPoints returns.
        holder.tv_points.setText(leaderBoard.getPoints() + "");
        // The URL is the base path read from preferences on every bind followed by the entry's
        // image name; the dp drawable shows until the image arrives.
        Glide.with(mContext)
                .load(AppPreferenceUtils.getImagePath(mContext) + leaderBoard.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(holder.img_avatar);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
