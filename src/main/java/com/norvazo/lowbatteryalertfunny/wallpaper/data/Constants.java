/*
 * Integer constants for an image size and two distinct result codes.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.data;

public class Constants {
    public static final int SIZE_IMAGE = 50;
    public static final int RESULT_CODE_DEFAULT_BG = 11;
    public static final int RESULT_CODE_CUSTOM_BG = 12;
}
