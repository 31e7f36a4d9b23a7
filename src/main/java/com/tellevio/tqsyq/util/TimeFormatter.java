/*
 * Turns a millisecond count into a fixed-width clock string for the cutter's labels and ffmpeg's
 * times.
 */
package com.tellevio.tqsyq.util;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Formats milliseconds as HH:MM:SS.mmm, which ffmpeg also reads as a time (-ss, -to).
     */
    public static String format(int ms) {
        // For example, 3723004 ms gives 01:02:03.004: 1 hour, 62 % 60 = 2 minutes, 3723 % 60 = 3
        // seconds and 4 ms.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d",
                ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
