/*
 * Title and URL pair. It is Serializable, like the AgendaList that holds lists of it.
 */
package com.selvevex.floridabar.models.agenda;

import java.io.Serializable;

public class AgendaLink implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
