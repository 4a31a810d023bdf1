/*
 * Loads the OpenSans_Regular.ttf asset as a Typeface through OwlTypeFace.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;

public class OpenSansRegular extends OwlTypeFace {
    OpenSansRegular(Context context) {
        super(context, "OpenSans_Regular.ttf");
    }
}
