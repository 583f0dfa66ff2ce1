/*
 * Holds one wallpaper link string; the no-argument constructor leaves it null.
 */
package com.norvazo.lowbatteryalertfunny.wallpaper.data;

public class Wallpaper {
    public String link;

    public Wallpaper() {
    }

    public Wallpaper(String link) {
        this.link = link;
    }
}
