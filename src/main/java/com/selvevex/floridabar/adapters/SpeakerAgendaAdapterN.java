package com.selvevex.floridabar.adapters;

import android.content.Context;

import com.selvevex.floridabar.models.agenda.AgendaList;

import java.util.List;

/**
 * The speaker's agenda items in SpeakerDetailActivity; rows as in ProfileAdapterN.
 */
public class SpeakerAgendaAdapterN extends ProfileAdapterN {

    public SpeakerAgendaAdapterN(List<AgendaList> mList, Context mContext) {
        super(mList, mContext);
    }
}
