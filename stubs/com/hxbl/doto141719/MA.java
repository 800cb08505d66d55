// Stand-in for the ad SDK's entry point, which can't be had here: there is no ad network, so no ad is ever available.
package com.hxbl.doto141719;

import android.app.Activity;

public class MA
{
	private final AdListener listener;

	public MA(Activity activity, AdListener listener, boolean caching)
	{
		this.listener = listener;
	}

	public void callSmartWallAd()
	{
		listener.noAdAvailableListener();
	}
}
