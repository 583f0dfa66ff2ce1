/*
 * Holds one shared string constant, a folder name for thumbnail storage.
 */
package com.norvazo.imagecaching;

public class Constants {
    public static final String APP_THUMBNAIL_PATH_SD_CARD = "wallpapers";
}
