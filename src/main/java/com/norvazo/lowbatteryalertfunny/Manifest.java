/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code that needs it.
 */
package com.norvazo.lowbatteryalertfunny;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norvazo.lowbatteryalertfunny.permission.C2D_MESSAGE";
    }
}
