/*
 * Maps a signed value to one of seven hex color strings. The shade depends on which third of the
 * positive maximum, or of the negative minimum's magnitude, the value falls in.
 */
package com.sina.lcs.aquote.utils;

public class TreeMapColorUtil {
    public static String[] colors = {
            "#F24B4B",
            "#80F24B4B",
            "#BFF24B4B",
            "#979BA1",
            "#8024B383",
            "#BF219172",
            "#24B383"
    };

    /**
     * Positive values use indices 0 to 2 and negative values 6 down to 4, with the stronger shade
     * for the larger magnitude; zero gives index 3. With maxValue 9, a value of 7 gives colors[0],
     * 5 gives colors[1], and 2 or anything above 9 gives colors[2].
     */
    public static String getTargetColor(double value, double maxValue, double minValue) {
        if (value > 0) {
            if ((value) <= (maxValue) && (value) > (maxValue * 0.6666666666666666)) {
                return colors[0];
            } else if ((value) <= (maxValue * 0.6666666666666666) && (value) > (maxValue * 0.3333333333333333)) {
                return colors[1];
            } else {
                return colors[2];
            }
        } else if (value < 0) {
            if (Math.abs(value) <= Math.abs(minValue) && Math.abs(value) > Math.abs(minValue * 0.6666666666666666)) {
                return colors[6];
            } else if (Math.abs(value) <= Math.abs(minValue * 0.6666666666666666) && Math.abs(value) > Math.abs(minValue * 0.3333333333333333)) {
                return colors[5];
            } else {
                return colors[4];
            }
        }
        return colors[3];
    }

}
