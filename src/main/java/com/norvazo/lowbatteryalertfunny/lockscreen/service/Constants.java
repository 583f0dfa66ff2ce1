/*
 * Screen state codes sent in the "screen_state" extra to LockScreenService.
 */
package com.norvazo.lowbatteryalertfunny.lockscreen.service;

public class Constants {
    public static int SCREEN_ON = 1;
    public static int SCREEN_OFF = 0;
    public static int DATE_CHANGED = 2;
}
