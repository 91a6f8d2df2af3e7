/*
 * Stand-in for AndEngine's Debug: error logging through android.util.Log.
 */
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {

	public static final String TAG = "AndEngine";

	private Debug() {
	}

	/**
	 * This always logs, with no debug-level check, unlike AndEngine's Debug, which can be set to
	 * hide errors.
	 */
	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}

	public static void e(final String pMessage, final Throwable pThrowable) {
		Log.e(TAG, pMessage, pThrowable);
	}
}
