/*
 * Stand-in for Google Mobile Ads' InterstitialAd: it never has an ad loaded, so isLoaded() is
 * always false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	/**
	 * The listener is not kept here, unlike the library, so onAdClosed() is never called.
	 */
	public void setAdListener(final AdListener pAdListener) {
	}

	/** No ad service is reached: nothing is ever loaded. */
	public void loadAd(final AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** With no ad loaded there is nothing to show. */
	public void show() {
	}
}
