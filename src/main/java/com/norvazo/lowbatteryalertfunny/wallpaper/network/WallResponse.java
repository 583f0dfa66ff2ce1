/*
 * Firebase maps the wallpaper node onto this; data holds its string entries.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.network;

import java.util.ArrayList;

public class WallResponse {
    public ArrayList<String> data;
}
