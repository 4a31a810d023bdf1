/*
 * Gson-mapped reply holding the Exhibitors list under the JSON key exhibitors, null if absent.
 */
package com.selvevex.floridabar.models.message;

import java.util.List;

public class MessageExhibitorsContainer {
    private List<Exhibitors> exhibitors;

    public List<Exhibitors> getExhibitors() {
        return exhibitors;
    }
}
