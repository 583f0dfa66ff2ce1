/*
 * Database path segments: HotWallNetworkUtils reads node ROOT, then child WALLPAPER.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.network;

public class Constants {
    public static final String ROOT = "DATA";
    public static final String WALLPAPER = "WALLPAPER";
}
