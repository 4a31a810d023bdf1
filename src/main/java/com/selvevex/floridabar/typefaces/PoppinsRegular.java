/*
 * Loads the Poppins_Regular.ttf asset as a Typeface through OwlTypeFace.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;

public class PoppinsRegular extends OwlTypeFace {
    PoppinsRegular(Context context) {
        super(context, "Poppins_Regular.ttf");
    }
}
