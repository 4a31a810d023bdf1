/*
 * Package-private adapter that shows one row per name, inflated from row_message_user, with the
 * name and an avatar loaded from the image URL at the same index. Both lists are held by
 * reference, so callers refill them in place and then notify. The dp drawable shows while loading
 * and when a load fails.
 */
package com.selvevex.floridabar.fragments.message;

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

import java.util.List;

/**
 * Rows of the message pages: a name and an image URL per row, at the same index of both lists.
 */
class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mNames;
    private List<String> mImages;

    /**
     * Names and images must stay the same length; a missing image for a name would throw when that
     * row binds.
     */
    MessageListAdapter(Context context, List<String> names, List<String> images) {
        mContext = context;
        mNames = names;
        mImages = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_message_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(mNames.get(position));
        // Each entry is already a full URL; no base path is added here.
        Glide.with(mContext)
                .load(mImages.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.dp).error(R.drawable.dp))
                .into(holder.img_avatar);
    }

    @Override
    public int getItemCount() {
        // The row count follows the names list only.
        return mNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_avatar;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            img_avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
