/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder: a request that no ad service ever
 * answers.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private AdRequest() {
	}

	public static final class Builder {

		/**
		 * The device id is ignored here, while the library's builder records it as a test device.
		 */
		public Builder addTestDevice(final String pDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
