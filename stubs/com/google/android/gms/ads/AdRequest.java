/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder: a request that no ad service ever
 * answers.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private final List<String> mTestDevices;

	private AdRequest(final List<String> pTestDevices) {
		this.mTestDevices = pTestDevices;
	}

	public static final class Builder {

		private final List<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(final String pDeviceId) {
			this.mTestDevices.add(pDeviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(this.mTestDevices));
		}
	}
}
