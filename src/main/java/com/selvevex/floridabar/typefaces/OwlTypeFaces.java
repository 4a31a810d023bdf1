/*
 * Static getters for the app fonts: each builds the matching OwlTypeFace subclass, which reads its
 * .ttf file from assets, and returns the resulting Typeface. Nothing is cached, so every call
 * loads the font file again and returns a new Typeface object.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;
import android.graphics.Typeface;

public class OwlTypeFaces {


    public static Typeface getLatoRegular(Context context) {
        return new LatoRegular(context).getTypeface();
    }

    public static Typeface getMontserratRegular(Context context) {
        return new MontserratRegular(context).getTypeface();
    }

    public static Typeface getNunitoSansRegular(Context context) {
        return new NunitoSansRegular(context).getTypeface();
    }

    public static Typeface getOpenSansRegular(Context context) {
        return new OpenSansRegular(context).getTypeface();
    }

    public static Typeface getPoppinsRegular(Context context) {
        return new PoppinsRegular(context).getTypeface();
    }

    public static Typeface getMontserratSemiBold(Context context) {
        return new MontserraSemiBold(context).getTypeface();
    }
}
