package com.selvevex.floridabar.adapters;

import android.content.Context;

import com.selvevex.floridabar.models.agenda.AgendaList;

import java.util.List;

/**
 * The profile's agenda list; AttendingFragment declares it but shows ProfileAdapterN.
 */
public class ProfileAdapter extends ProfileAdapterN {

    public ProfileAdapter(List<AgendaList> mList, Context mContext) {
        super(mList, mContext);
    }
}
