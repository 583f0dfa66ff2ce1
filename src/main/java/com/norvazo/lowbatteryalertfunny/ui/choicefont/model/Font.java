/*
 * Holds a font's display name and value as two public mutable fields.
 */
package com.norvazo.lowbatteryalertfunny.ui.choicefont.model;

public class Font {
    public String name;
    public String value;

    public Font(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Font() {
    }
}
