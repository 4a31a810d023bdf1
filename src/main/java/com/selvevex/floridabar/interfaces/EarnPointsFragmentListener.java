/*
 * Receives a list of EarnPoint items to load into the implementing screen.
 */
package com.selvevex.floridabar.interfaces;

import com.selvevex.floridabar.models.EarnPoint;

import java.util.ArrayList;

public interface EarnPointsFragmentListener {
    void loadEarnPoints(ArrayList<EarnPoint> earnPoints);
}
