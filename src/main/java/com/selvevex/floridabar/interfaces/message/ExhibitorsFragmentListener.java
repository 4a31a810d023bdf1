/*
 * Receives a list of the message package's Exhibitors models, a type distinct from the people
 * package's Exhibitor.
 */
package com.selvevex.floridabar.interfaces.message;

import com.selvevex.floridabar.models.message.Exhibitors;

import java.util.ArrayList;

public interface ExhibitorsFragmentListener {
    void ExhibitorsLoad(ArrayList<Exhibitors> exhibitors);
}
