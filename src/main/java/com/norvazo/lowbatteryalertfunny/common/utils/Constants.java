/*
 * Holds the dd/MM/yyyy pattern that DateUtils parses dates with.
 */
package com.norvazo.lowbatteryalertfunny.common.utils;

/**
 * <p>Constants class.</p>
 */

public class Constants {
	public static final String FORMATER_DATE = "dd/MM/yyyy";
}
