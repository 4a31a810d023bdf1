/*
 * Receives a list of agenda entries, of the same AgendaList model that agenda replies carry.
 */
package com.selvevex.floridabar.interfaces.profile;

import com.selvevex.floridabar.models.agenda.AgendaList;

import java.util.List;

public interface AttendingListener {
    void loadMyAgendaList(List<AgendaList> mList);
}
