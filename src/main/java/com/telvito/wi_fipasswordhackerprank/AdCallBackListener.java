/*
 * Implements AdListener with every callback left empty, so SDK integration errors, cached ads,
 * missing ads, smart wall show and close events, and ad errors are all ignored.
 */
package com.telvito.wi_fipasswordhackerprank;

import com.hxbl.doto141719.AdListener;

public class AdCallBackListener implements AdListener
{
	public void onSDKIntegrationError(String errorMessage) {

	}

	public void onAdCached(AdType adType) {
		
	}

	public void noAdAvailableListener() {
		
	}
	
	
	public void onSmartWallAdShowing() {
		
	}

	public void onSmartWallAdClosed() {
		
	}

	public void onAdError(String errorMessage) {
		
	}

}
