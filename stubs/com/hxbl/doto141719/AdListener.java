// Stand-in for the ad SDK's listener interface, which can't be had here: only what the app implements.
package com.hxbl.doto141719;

public interface AdListener
{
	enum AdType {}

	void onSDKIntegrationError(String errorMessage);

	void onAdCached(AdType adType);

	void noAdAvailableListener();

	void onSmartWallAdShowing();

	void onSmartWallAdClosed();

	void onAdError(String errorMessage);
}
