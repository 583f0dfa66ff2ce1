/*
 * Keeps decoded bitmaps in memory under string keys in one process-wide LruCache, built on the
 * first getInstance call and shared by every later caller. Entries are weighed in kilobytes; once
 * the total passes the limit, the least recently used bitmaps are dropped and
 * getBitmapFromMemCache returns null for them.
 */
package com.norvazo.lowbatteryalertfunny.common.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * An in-memory cache of bitmaps by key, holding up to an eighth of the heap.
 */
public class BitmapCaching {
    private static BitmapCaching bitmapCaching;
    private final LruCache<String, Bitmap> memoryCache;

    private BitmapCaching() {
        // The limit is in KB: with a 256 MB heap, 268435456 / 1024 / 8 = 32768 KB.
        int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // This uses the same unit as the limit: a 512 x 512 ARGB_8888 bitmap is 1048576
                // bytes, so it weighs 1024 KB.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static BitmapCaching getInstance(Context context) {
        if (bitmapCaching == null) {
            bitmapCaching = new BitmapCaching();
        }
        return bitmapCaching;
    }

    /**
     * Replaces whatever was cached under the key.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }
}
