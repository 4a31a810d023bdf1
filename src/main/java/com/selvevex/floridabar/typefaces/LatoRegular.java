/*
 * Loads the Lato_Regular.ttf asset as a Typeface through OwlTypeFace.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;

public class LatoRegular extends OwlTypeFace {
    LatoRegular(Context context) {
        super(context, "Lato_Regular.ttf");
    }
}
