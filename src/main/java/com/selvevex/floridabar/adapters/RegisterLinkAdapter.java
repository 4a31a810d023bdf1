/*
 * Lists agenda links as titled rows inflated from row_link. Tapping a row starts WebViewActivity
 * with the link's title and URL as extras under AppConstants.Content_title and
 * AppConstants.Content_url. The list is held by reference, so the row count always follows its
 * size.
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
import com.selvevex.floridabar.activities.WebViewActivity;
import com.selvevex.floridabar.models.agenda.AgendaLink;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.List;

public class RegisterLinkAdapter extends RecyclerView.Adapter<RegisterLinkAdapter.MyViewHolder> {

    private Context mContext;
    private List<AgendaLink> mList;

    public RegisterLinkAdapter(Context mContext, List<AgendaLink> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public MyViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_link, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener created below captures this row's link. Each bind
        // sets a new listener, so a recycled view never opens the URL of the row it showed before.
        final AgendaLink link = mList.get(position);
        holder.tv_title.setText(link.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read from the captured link when the row is tapped, not when it
                // is bound.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(AppConstants.Content_title, link.getTitle());
                intent.putExtra(AppConstants.Content_url, link.getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
