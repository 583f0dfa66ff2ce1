/*
 * Loads typefaces from assets/fonts by name and keeps each one in a static map, so every font file
 * is read once per process. It also applies a typeface to every TextView under a view. Callers
 * pass one of the name constants, which are copied from FontConstants, to getTypeface and hand the
 * result to markAsIconContainer.
 */
package com.norvazo.lowbatteryalertfunny.common.font;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Loads the fonts in assets/fonts once each and applies them to view trees.
 */
public class FontUtils {
    public static final String BASEFUTARA = FontConstants.BaseFutara;
    public static final String ROBOTO = FontConstants.Roboto;
    public static final String RIXLOVEFOOL = FontConstants.RixLoveFool;

    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    /**
     * Loads assets/fonts/name.ttf on the first call for a name and keeps it for later calls.
     */
    public static Typeface getTypeface(Context context, String name) {
        // Names are cached exactly as given, so two spellings of the same font load it twice.
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }

    /**
     * Sets the typeface on every TextView in the tree under view, view included.
     */
    public static void markAsIconContainer(View view, Typeface typeface) {
        // Groups are walked recursively, and TextView subclasses such as Button and EditText also
        // get the typeface. Other leaf views are left unchanged.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                markAsIconContainer(group.getChildAt(i), typeface);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }
}
