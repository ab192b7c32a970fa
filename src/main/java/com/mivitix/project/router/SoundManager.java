/*
 * A single shared instance plays a looping background track and short effect clips through
 * MediaPlayer, gating each on on/off flags that are loaded from and saved to SharedPreferences.
 * init must run first with a Context: it reads the saved flags and creates the players, and the
 * setters later reuse that stored Context to persist changes. Effects are picked by index into a
 * fixed array.
 */
package com.mivitix.project.router;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

public class SoundManager {
	private static SoundManager instance = new SoundManager();
	
	public static final String PREFS_NAME = "my_prefs_file";

	public static final String PREFERENCES_PROPERTY_SOUND = "pref_sounds";
	public static final String PREFERENCES_PROPERTY_MUSIC = "pref_music";

	/**
	 * Indexes into soundfx, filled by init.
	 */
	public static int STEP_OK = 0;
	public static int STEP_FAIL = 1;

	Context context;
	MediaPlayer soundscape;
	boolean initialized = false;
	/**
	 * Ten slots, but init fills only indexes 0 and 1; the rest stay null, which playSound and
	 * stopSound skip.
	 */
	MediaPlayer[] soundfx = new MediaPlayer[10];
	boolean soundfxOn = true;
	boolean soundscapeOn = true;

	public void init(Context context) {
		// Later calls do nothing, so the first Context passed stays in use.
		if (!initialized) {
			this.context = context;
			readSettings();

			// Soundscape
			if (soundscape == null) {
				soundscape = MediaPlayer.create(context, R.raw.music_main);
				soundscape.setLooping(true);
				soundscape.setVolume(0.5f, 0.5f);
			}
			// Soundfx
			soundfx[STEP_OK] = MediaPlayer.create(context, R.raw.step_ok2);
			soundfx[STEP_FAIL] = MediaPlayer.create(context, R.raw.step_fail2);

			initialized = true;

		}
	}

	private void readSettings() {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Missing keys read as false, so before any setter stores true both effects and music are
		// off.
		soundfxOn = settings.getBoolean(PREFERENCES_PROPERTY_SOUND, false);
		soundscapeOn = settings.getBoolean(PREFERENCES_PROPERTY_MUSIC, false);
	}

	public static SoundManager getInstance() {
		return instance;
	}

	public void playSound(int soundId) {
		playSound(soundfx[soundId]);
	}

	public void playSound(MediaPlayer mp) {
		// An effect that is already playing is left alone rather than restarted.
		if (mp != null && !mp.isPlaying() && soundfxOn) {
			mp.start();
		}
	}

	public void stopSound(int soundId) {
		stopSound(soundfx[soundId]);
	}

	public void stopSound(MediaPlayer mp) {
		if (mp != null && mp.isPlaying()) {
			// Pausing keeps the player reusable; a later start resumes from the paused position.
			mp.pause();
		}
	}

	public void playSoundForce(int soundId) {
		playSoundForce(soundfx[soundId]);
	}

	/**
	 * Unlike playSound, this rewinds to 0 so a playing clip restarts from the beginning.
	 */
	public void playSoundForce(MediaPlayer mp) {
		if (soundfxOn) {
			if (mp.isPlaying()) {
				mp.seekTo(0);
			} else {
				mp.seekTo(0);
				mp.start();
			}
		}
	}

	public void pause() {
		if (soundscape != null && soundscape.isPlaying()) {
			soundscape.pause();
		}
	}

	public void play() {
		if (soundscape != null && soundscapeOn && !soundscape.isPlaying()) {
			soundscape.start();
		}

	}

	public boolean isSoundfxOn() {
		return soundfxOn;
	}

	/**
	 * Relies on init having set context.
	 */
	public void setSoundfxOn(boolean soundfxOn) {
		this.soundfxOn = soundfxOn;
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PREFERENCES_PROPERTY_SOUND, soundfxOn);
		editor.commit();
	}

	public boolean isSoundscapeOn() {
		return soundscapeOn;
	}

	public void setSoundscapeOn(boolean soundscapeOn) {
		this.soundscapeOn = soundscapeOn;
		// Playback follows the new flag at once; the flag is then written synchronously with
		// commit.
		if (soundscapeOn) {
			this.play();
		} else {
			this.pause();
		}
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(PREFERENCES_PROPERTY_MUSIC, soundscapeOn);
		editor.commit();
	}

	public void toggleSoundfx() {
		this.setSoundfxOn(!this.soundfxOn);
	}

	public void toggleSoundscape() {
		this.setSoundscapeOn(!this.soundscapeOn);
	}

}
