package com.fendevex.armtech.gui.util;

import java.awt.Color;
import java.awt.Insets;

/**
 * Constants and small helpers shared by the GUI.
 */
public class Constants {

    /** Series colours of a graph; a graph plots at most 20 consumers, so there are 20. */
    public static final Color[] GRAPHCOLORARRAY = {
        Color.red, Color.blue, Color.green.darker(), Color.orange, Color.magenta,
        Color.cyan.darker(), Color.black, Color.pink, Color.yellow.darker(), Color.gray,
        new Color(128, 0, 0), new Color(0, 0, 128), new Color(0, 128, 0), new Color(128, 128, 0),
        new Color(128, 0, 128), new Color(0, 128, 128), new Color(255, 128, 64),
        new Color(64, 128, 255), new Color(128, 64, 0), new Color(96, 96, 255)
    };

    /** Margin of the text fields in the entry panels. */
    public static final Insets DEFAULT_INSETS = new Insets(3, 3, 3, 3);

    protected Constants() {
    }

    /**
     * Gets one part of a consumer key such as "user:group:application".
     * @param key the key, its parts separated by ':'
     * @param n the number of the part, counted from 1
     * @return the part, or "" when the key has no such part
     */
    public static String getKeyComponent(String key, int n) {
        if (key == null || n < 1) {
            return "";
        }
        String[] parts = key.split(":", -1);
        return n <= parts.length ? parts[n - 1] : "";
    }
}
