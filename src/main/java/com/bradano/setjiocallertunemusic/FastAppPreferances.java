/*
 * Every instance opens the same private file, named after the app's package, so instances made
 * from different Contexts share one store.
 */
package com.bradano.setjiocallertunemusic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences.
 */
public class FastAppPreferances {

    SharedPreferences preferences;

    public FastAppPreferances(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
