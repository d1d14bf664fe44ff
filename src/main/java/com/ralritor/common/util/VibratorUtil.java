/*
 * Static helpers that fetch the system Vibrator from a Context to start or cancel vibration.
 */
package com.ralritor.common.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil
{
    public static void Vibrate(Context context, long milliseconds)
    {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public static void cancel(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
    }

    public static void Vibrate(Context context, long[] pattern, boolean isRepeat)
    {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on durations in milliseconds, starting with a delay;
        // index 1 repeats from the second entry, and -1 plays it once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);

    }

}
