/*
 * Settings record that DataConfigs stores as JSON, holding alert texts, a font name, two
 * percentages and two on/off flags. Fields are public and mutable, and callers read, edit and save
 * a whole instance.
 */
package com.norvazo.lowbatteryalertfunny.common.config.dataconfig;

public class Data {
    public String title;
    public String button_title;
    public String button_left_title;
    public String percent_title;
    public String content;
    public double last_percent;
    public double percent_noti;
    public String font;
    public boolean isTurnOn;
    public boolean isLockScreen;


    /**
     * Parameter order differs from field order: content comes before percent_title and font before
     * percent_noti. Positional arguments must follow the signature.
     */
    public Data(String title, String content, String percent_title, String button_title, String button_left_title, double last_percent, String font, double percent_noti, boolean isTurnOn, boolean isLockScreen) {
        this.title = title;
        this.content = content;
        this.percent_title = percent_title;
        this.button_title = button_title;
        this.button_left_title = button_left_title;
        this.last_percent = last_percent;
        this.font = font;
        this.percent_noti = percent_noti;
        this.isTurnOn = isTurnOn;
        this.isLockScreen = isLockScreen;
    }

    /**
     * DataConfigs.getData returns an instance built here when nothing is stored, so a fresh
     * install starts with percent_noti 15, the alert on and lock screen off.
     */
    public Data() {
        button_title = "";
        button_left_title = "";
        percent_title = "";
        content = "";
        title = "";
        last_percent = 0;
        font = "";
        percent_noti = 15;
        isTurnOn = true;
        isLockScreen = false;
    }
}
