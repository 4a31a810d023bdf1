/*
 * Binds each EarnPoint's title and point value into a row_earn_points row of a RecyclerView and
 * makes the whole row a link to its detail screen. The list is held by reference, so its size at
 * bind time sets the row count.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.EarnPointsDetailActivity;
import com.selvevex.floridabar.models.EarnPoint;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.List;

/**
 * Bonus point rows; a tap opens EarnPointsDetailActivity with the EarnPoint.
 */
public class EarnPointsAdapter extends RecyclerView.Adapter<EarnPointsAdapter.MyViewHolder> {

    private Context mContext;
    private List<EarnPoint> mList;

    public EarnPointsAdapter(Context mContext, List<EarnPoint> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_points;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_points = (TextView) view.findViewById(R.id.tv_points);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_earn_points, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final EarnPoint earnPoint = mList.get(position);
        holder.tv_title.setText(earnPoint.getTitle());
        // Points get a " pts" suffix, so a point value of 25 reads "25 pts".
        holder.tv_points.setText(earnPoint.getPoint() + " pts");
        // The listener captures this row's EarnPoint. Rebinding a recycled row replaces the
        // listener, so a tap opens the item the row now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EarnPointsDetailActivity.class);
                // The whole EarnPoint object is passed under AppConstants.EARN_POINT, not just an
                // id.
                intent.putExtra(AppConstants.EARN_POINT, earnPoint);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
