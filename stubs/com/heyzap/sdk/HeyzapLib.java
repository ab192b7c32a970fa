package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the social SDK (its service is not rebuilt): loading and leaderboard scores are
 * logged instead of being sent.
 */
public class HeyzapLib {

    private static final String TAG = "HeyzapLib";

    public static void load(Context context) {
        Log.i(TAG, "load " + context.getPackageName());
    }

    public static void submitScore(Context context, String score, String displayScore, String levelId) {
        Log.i(TAG, "score " + score + " (" + displayScore + ") on leaderboard " + levelId);
    }
}
