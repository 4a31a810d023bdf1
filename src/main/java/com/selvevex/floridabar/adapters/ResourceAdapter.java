/*
 * Binds ResourceData items to cells inflated from row_resource, each with a title and an image
 * that Glide loads from AppConstants.Event_resource_Path plus the item's image name. Every bind
 * attaches a click listener that passes the item's title and URL to WebViewActivity under
 * AppConstants.Content_title and AppConstants.Content_url. The list is held by reference, so the
 * cell count always follows its size.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.WebViewActivity;
import com.selvevex.floridabar.models.resource.ResourceData;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.List;

/**
 * Resource cells of the event list grid; a tap opens the resource's content in WebViewActivity.
 */
public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.MyViewHolder> {

    private Context mContext;
    private List<ResourceData> mList;

    public ResourceAdapter(Context mContext, List<ResourceData> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_resource;
        TextView tv_title;

        public MyViewHolder(View view) {
            super(view);
            img_resource = (ImageView) view.findViewById(R.id.img_resource);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_resource, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener set below can capture this cell's resource.
        final ResourceData resource = mList.get(position);
        holder.tv_title.setText(resource.getTitle());
        // The image path and the placeholder are fixed; only the image name changes from cell to
        // cell.
        Glide.with(mContext)
                .load(AppConstants.Event_resource_Path + resource.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.background_login))
                .into(holder.img_resource);
        // The listener is replaced on every bind, so a recycled cell always opens the resource it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(AppConstants.Content_title, resource.getTitle());
                intent.putExtra(AppConstants.Content_url, resource.getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
