package com.selvevex.floridabar.adapters;

import android.content.Context;

import com.selvevex.floridabar.models.agenda.AgendaLink;

import java.util.List;

/** Document rows: titled links that open in WebViewActivity, as register links do. */
public class AgendaDocumentAdapter extends RegisterLinkAdapter {

    public AgendaDocumentAdapter(Context mContext, List<AgendaLink> mList) {
        super(mContext, mList);
    }
}
