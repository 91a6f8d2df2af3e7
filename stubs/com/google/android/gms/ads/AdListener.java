/*
 * Stand-in for Google Mobile Ads' AdListener: the callback the game overrides for a closed
 * interstitial, which never comes with no ad service.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
