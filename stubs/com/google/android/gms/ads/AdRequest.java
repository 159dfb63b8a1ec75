/* Stand-in for the banner-ad SDK, not its code: written from what the game calls. There is no ad server. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** What to ask the ad server for: here only the test devices. */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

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
