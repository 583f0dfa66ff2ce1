/*
 * Two stateless bitmap helpers: one renders a view into a new bitmap, and the other scales a
 * bitmap so it fits a square of a given side.
 */
package com.norvazo.lowbatteryalertfunny.common.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtils {
    /**
     * Draws the view, at its laid-out size, into a new bitmap.
     */
    public static Bitmap takeScreenshot(View view) {
        // The view must already be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scales the bitmap so that its longer side is maxSize, keeping its ratio.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();
        float ratio = (float) width / height;
        // Examples with maxSize 512: 1024 x 768 has ratio 1.33 and becomes 512 x 384, 600 x 900
        // has ratio 0.67 and becomes 341 x 512, and a square takes the else branch and becomes 512
        // x 512.
        if (ratio > 1) {
            width = maxSize;
            height = Math.round(maxSize / ratio);
        } else {
            height = maxSize;
            width = Math.round(maxSize * ratio);
        }
        // The floor of 1 keeps very thin images valid: at 5000 x 2 the height would round to 0.
        return Bitmap.createScaledBitmap(image, Math.max(width, 1), Math.max(height, 1), true);
    }
}
