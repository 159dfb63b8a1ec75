/* Stand-in for the banner-ad SDK, not its code: written from what the game calls. There is no ad server. */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
