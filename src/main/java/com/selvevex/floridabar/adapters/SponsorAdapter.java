/*
 * Binds sponsors to rows inflated from row_sponsor, showing the company name and a logo loaded
 * from AppConstants.SPONSOR_IMAGE_PATH plus the logo name. mList holds every sponsor and
 * mFilterList holds the displayed ones; the two start as the same object. A search builds a new
 * list of matches, and an empty search points the display back at mList. A tap opens
 * SponsorDetailActivity with the whole Sponsor object as an extra.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.SponsorDetailActivity;
import com.selvevex.floridabar.models.sponsors.Sponsor;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Sponsor rows, filtered by company name. The adapter keeps its own copy of the list, so pages
 * added with addMoreItem stay in it.
 */
public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Sponsor> mList;
    private List<Sponsor> mFilterList;

    public SponsorAdapter(Context mContext, List<Sponsor> list) {
        this.mContext = mContext;
        // Copies the caller's list, so the caller's own later changes do not reach the adapter.
        this.mList = new ArrayList<>(list);
        // Alias: while unfiltered, sponsors appended to mList appear on the next redraw.
        this.mFilterList = mList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_logo;
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            img_logo = (ImageView) view.findViewById(R.id.img_logo);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sponsor, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the displayed list, so the tapped row opens the sponsor it shows.
        final Sponsor sponsor = mFilterList.get(position);
        holder.tv_name.setText(sponsor.getCompanyName());
        Glide.with(mContext)
                .load(AppConstants.SPONSOR_IMAGE_PATH + sponsor.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(holder.img_logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SponsorDetailActivity.class);
                // Passes the Sponsor object itself, not an id, so Sponsor has to be Serializable
                // or Parcelable for Intent.putExtra to accept it.
                intent.putExtra(AppConstants.SPONSOR_ID, sponsor);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Adds to the full list only; during an active search, new sponsors appear only once the
     * filter runs again or is cleared.
     */
    public void addMoreItem(List<Sponsor> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lowercasing both sides makes the match ignore case, so "bar" matches "Florida
                // Bar Foundation".
                String key = constraint.toString().toLowerCase();
                List<Sponsor> filtered = new ArrayList<>();
                for (Sponsor sponsor : mList) {
                    // Sponsors without a company name never match a non-empty key, but they still
                    // show when the key is empty.
                    if (sponsor.getCompanyName() != null && sponsor.getCompanyName().toLowerCase().contains(key)) {
                        filtered.add(sponsor);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty key yields mList itself rather than the filtered copy, reattaching the
                // alias.
                results.values = key.isEmpty() ? mList : filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the displayed list on the main thread and redraws every row.
                mFilterList = (List<Sponsor>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
