/*
 * Passes an array of title strings to whatever implements this interface.
 */
package com.selvevex.floridabar.interfaces;

public interface PageAdapterTitleListener {
    void setTitles(String[] titles);
}
