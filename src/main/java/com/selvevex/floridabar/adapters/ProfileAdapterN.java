/*
 * Backs a ListView of agenda items, where each row shows the name, time span and location and a
 * tap opens AgendaDetailActivity. Rows are recycled through a ViewHolder kept in the view's tag.
 * The list is held by reference, so its size when the list lays out is the row count.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.activities.AgendaDetailActivity;
import com.selvevex.floridabar.models.agenda.AgendaList;
import com.selvevex.floridabar.utils.AppConstants;

import java.util.List;

/**
 * Agenda rows for a ListView; a tap opens AgendaDetailActivity with the item and its id.
 */
public class ProfileAdapterN extends BaseAdapter {

    private List<AgendaList> mList;
    private Context mContext;

    public ProfileAdapterN(List<AgendaList> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    static class ViewHolder {
        TextView tv_name, tv_time, tv_location;

        ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_location = (TextView) view.findViewById(R.id.tv_location);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the agenda's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.row_agenda, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AgendaList agenda = mList.get(position);
        holder.tv_name.setText(agenda.getName());
        // Start and end times are joined with " - ", so 09:00 and 10:30 read "09:00 - 10:30".
        holder.tv_time.setText(agenda.getSt_time() + " - " + agenda.getEt_time());
        holder.tv_location.setText(agenda.getLocation_name());
        // The listener is set on every bind, replacing the one a recycled view carried, so a tap
        // opens the agenda the row now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AgendaDetailActivity.class);
                // The whole item goes under AppConstants.Agenda_Detail and its id under
                // AppConstants.AGENDA_ID; the id keeps the type getId returns.
                intent.putExtra(AppConstants.Agenda_Detail, agenda);
                intent.putExtra(AppConstants.AGENDA_ID, agenda.getId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
