/*
 * Rounds value times density to the nearest pixel; for example, 3 at density 1.5 gives 4.5 + 0.5 =
 * 5.
 */
package org.welsalor.base.util;

/**
 * Converts dp or sp values to pixels with a display density.
 */
public final class DisplayUtil {

    public static int dpToPx(float value, float density) {
        return (int) (value * density + 0.5f);
    }
}
