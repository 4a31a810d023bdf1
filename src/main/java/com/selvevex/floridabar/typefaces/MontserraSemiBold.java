/*
 * Loads the Montserrat_SemiBold.ttf asset as a Typeface through OwlTypeFace.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;

public class MontserraSemiBold extends OwlTypeFace {
    MontserraSemiBold(Context context) {
        super(context, "Montserrat_SemiBold.ttf");
    }
}
