/*
 * Two lists drive the adapter: mList holds every speaker and mFilterList holds what is on screen,
 * which starts out as the very same object. The filter from getFilter scans mList and
 * publishResults swaps mFilterList, while addMoreItem appends to mList. Binding, counting and
 * clicks all read mFilterList, so positions always match what the user sees.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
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
import com.selvevex.floridabar.models.people.speaker.Speaker;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaker rows, filtered by name or company; a tap goes to SpeakerListner.speakerDetail. The
 * adapter keeps its own copy of the list, so pages added with addMoreItem are not counted twice
 * when the caller also appends them to its list.
 */
public class SpeakerAdapter extends RecyclerView.Adapter<SpeakerAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Speaker> mList;
    private List<Speaker> mFilterList;
    private SpeakerListner mListner;

    public interface SpeakerListner {
        void speakerDetail(Speaker speaker);
    }

    public SpeakerAdapter(Context mContext, List<Speaker> list, SpeakerListner mListner) {
        this.mContext = mContext;
        // Copies the caller's list, so later changes the caller makes do not reach the adapter.
        this.mList = new ArrayList<>(list);
        // Alias, not a copy: while no search narrows the list, speakers appended to mList show at
        // once.
        this.mFilterList = mList;
        this.mListner = mListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_avatar;
        TextView tv_name, tv_company;

        public MyViewHolder(View view) {
            super(view);
            img_avatar = (ImageView) view.findViewById(R.id.img_avatar);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_company = (TextView) view.findViewById(R.id.tv_company);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_speaker, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the filtered list, so a tap reports the speaker shown in that row,
        // not the one at the same index of mList.
        final Speaker speaker = mFilterList.get(position);
        holder.tv_name.setText(speaker.getName() + " " + speaker.getLname());
        holder.tv_company.setText(speaker.getCompanyName());
        Glide.with(mContext)
                .load(AppConstants.Sspeaker_IMAGE_PATH + speaker.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.dp))
                .into(holder.img_avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListner.speakerDetail(speaker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    /**
     * Appends to the full list and redraws. While a non-empty search is active, mFilterList is a
     * separate list, so the new speakers appear only after the next filter run.
     */
    public void addMoreItem(List<Speaker> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both the key and the searched text are lowercased, so the match ignores case;
                // for example "smi" matches a speaker whose last name is Smith.
                String key = constraint.toString().toLowerCase();
                List<Speaker> filtered = new ArrayList<>();
                for (Speaker speaker : mList) {
                    // First name, last name and company are joined by spaces, so a key that spans
                    // first and last name, such as "ann lee", also matches.
                    String text = speaker.getName() + " " + speaker.getLname() + " " + speaker.getCompanyName();
                    if (text.toLowerCase().contains(key)) {
                        filtered.add(speaker);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty key returns mList itself, which restores the alias so addMoreItem shows
                // new speakers again.
                results.values = key.isEmpty() ? mList : filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and replaces the displayed list; the redraw then shows
                // only the matches.
                mFilterList = (List<Speaker>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
