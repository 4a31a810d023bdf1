/*
 * Gson-mapped reply of the more_action request, holding MoreData entries from the JSON key data.
 */
package com.selvevex.floridabar.models.more_action;

import java.util.List;

public class MoreActionContainer {
    private List<MoreData> data;

    public List<MoreData> getData() {
        return data;
    }
}
