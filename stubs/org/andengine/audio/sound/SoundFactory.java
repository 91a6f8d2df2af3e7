/*
 * Stand-in for AndEngine's SoundFactory: makes a Sound from an asset, which must be there (an
 * IOException otherwise, as on a phone).
 */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {

	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	/**
	 * Any path is taken here, while AndEngine throws unless the path ends in "/" or is empty.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			return new Sound(path);
		}
	}
}
