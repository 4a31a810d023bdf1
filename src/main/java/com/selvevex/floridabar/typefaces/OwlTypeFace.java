/*
 * Base for the font classes: the constructor loads the named asset file into a Typeface once, and
 * getTypeface returns that same instance.
 */
package com.selvevex.floridabar.typefaces;

import android.content.Context;
import android.graphics.Typeface;

public abstract class OwlTypeFace {

    private Typeface mTypeface;

    OwlTypeFace(Context context, String fontName) {
        mTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
