/*
 * Binds each NotiData's title, message and date, as given, into a row_notification row of a
 * RecyclerView. Rows have no tap handling, and the list is held by reference, so its current size
 * is the row count.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.notification.NotiData;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private Context mContext;
    private List<NotiData> mList;

    public NotificationAdapter(Context mContext, List<NotiData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_message, tv_date;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_message = (TextView) view.findViewById(R.id.tv_message);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fields are shown exactly as delivered; no date formatting happens here.
        NotiData data = mList.get(position);
        holder.tv_title.setText(data.getTitle());
        holder.tv_message.setText(data.getMessage());
        holder.tv_date.setText(data.getDate());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
