/*
 * Reads and writes boolean and long values by key in one private SharedPreferences file, reached
 * through a single instance created when the class loads. init must be called with a Context
 * before any getter or setter, because each of them opens the file from that stored context.
 */
package com.mivitix.project.router;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreManager {

	/**
	 * The name of the shared preferences property
	 */
	public static final String PREFS_NAME = "my_prefs_file";
	public static final String PREFERENCES_PROPERTY_SOUND = "pref_sounds";
	public static final String PREFERENCES_PROPERTY_MUSIC = "pref_music";
	public static final String PREFERENCES_HIGHSCORE = "pref_highscore";

	// Reference to app context
	Context context;

	// the singleton instance of the store manager
	private static StoreManager instance = new StoreManager();

	/**
	 * Until this runs the context is null, and every accessor below throws NullPointerException.
	 */
	public void init(Context context) {
		this.context = context;
	}

	public static StoreManager getInstance() {
		return instance;
	}
	
	public long getLongValue(String name) {

		// Restore preferences
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// A key that was never written yields 0.
		return settings.getLong(name, 0);

	}

	public boolean getBoolValue(String name) {

		// Restore preferences
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// A key that was never written yields false.
		return settings.getBoolean(name, false);
	}
	
	public void setProperty(String key, boolean value) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putBoolean(key, value);
		// commit writes synchronously and reports success, but that result is dropped here.
		preferencesEditor.commit();
	}

	public void setProperty(String key, long value) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putLong(key, value);
		preferencesEditor.commit();
	}

}
