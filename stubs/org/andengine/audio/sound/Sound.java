/*
 * Stand-in for AndEngine's Sound: a sound loaded from the app's assets. No audio device is driven;
 * each play is written to the log (tag "Sound") with its asset and volume instead.
 */
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {

	public static final String TAG = "Sound";

	private final String mAssetPath;
	private float mVolume = 1;
	private boolean mLooping;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i(TAG, "play " + this.mAssetPath + " volume " + this.mVolume + (this.mLooping ? " looping" : ""));
	}

	public void stop() {
		Log.i(TAG, "stop " + this.mAssetPath);
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
