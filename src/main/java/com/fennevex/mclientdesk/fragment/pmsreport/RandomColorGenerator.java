/*
 * Produces random #RRGGBB strings from one shared Random; %06X pads, so 255 gives #0000FF.
 */
package com.fennevex.mclientdesk.fragment.pmsreport;

import java.util.Locale;
import java.util.Random;

public class RandomColorGenerator {
    private static final Random RANDOM = new Random();

    private RandomColorGenerator() {
    }

    public static String generateRandomHashColor() {
        return String.format(Locale.US, "#%06X", RANDOM.nextInt(0x1000000));
    }
}
