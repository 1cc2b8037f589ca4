/*
 * Static accessors over one private SharedPreferences file, "GamePreferences", holding the launch
 * count, whether a five-star rating was given and the day the promotion dialog was last shown.
 * Writes use apply(), so they reach disk asynchronously while later reads in the same process
 * already see the new value. Missing keys read as 0 and false.
 */
package com.solsavex.solsavex;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Launch count, five-star rating and the date the cross-promotion was last shown, kept in
 * SharedPreferences.
 */
public class GamePreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE);
    }

    public static int restoreNumGameLaunch(Context context) {
        return prefs(context).getInt("numGameLaunch", 0);
    }

    public static void saveNumGameLaunch(Context context, int numGameLaunch) {
        prefs(context).edit().putInt("numGameLaunch", numGameLaunch).apply();
    }

    public static boolean restoreIsFiveStarRating(Context context) {
        return prefs(context).getBoolean("isFiveStarRating", false);
    }

    public static void saveIsFiveStarRating(Context context, boolean isFiveStarRating) {
        prefs(context).edit().putBoolean("isFiveStarRating", isFiveStarRating).apply();
    }

    public static void saveLastDateAdShown(Context context) {
        // Formats today as year-month-day with a fixed US locale so the digits do not vary with
        // the device language; AppCheckTest compares it with LocalDate.now().toString(), which
        // uses the same pattern.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        prefs(context).edit().putString("lastDateAdShown", today).apply();
    }
}
