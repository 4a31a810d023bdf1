/*
 * Loads the NunitoSans_Regular.ttf asset as a Typeface through OwlTypeFace.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;

public class NunitoSansRegular extends OwlTypeFace {
    NunitoSansRegular(Context context) {
        super(context, "NunitoSans_Regular.ttf");
    }
}
