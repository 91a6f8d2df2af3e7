/*
 * Stand-in for Google Mobile Ads' AdView (not served by any registry reachable here): an empty
 * banner view that never has an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(final Context pContext) {
		super(pContext);
	}

	/**
	 * The id is dropped here, while the library keeps it and needs it set before loadAd().
	 */
	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	/** No ad service is reached: the banner stays empty. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
