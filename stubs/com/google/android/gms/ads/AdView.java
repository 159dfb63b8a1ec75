/* Stand-in for the banner-ad SDK, not its code: written from what the game calls. There is no ad server. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: it keeps its unit, size and last request, and loadAd shows nothing. */
public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdRequest mAdRequest;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mAdRequest = pAdRequest;
	}
}
