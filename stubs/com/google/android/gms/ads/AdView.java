/*
 * Stand-in for Google Mobile Ads' AdView (not served by any registry reachable here): an empty
 * banner view that never has an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	/** No ad service is reached: the banner stays empty. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
