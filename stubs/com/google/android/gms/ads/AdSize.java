/*
 * Stand-in for Google Mobile Ads' AdSize: the banner size constant the game asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
