/*
 * Shows the activity_start layout and triggers a smart wall ad, then closes at once. It builds an
 * MA with this activity, an AdCallBackListener and false, calls callSmartWallAd on it, and then
 * calls finish().
 */
package com.telvito.wi_fipasswordhackerprank;

import android.app.Activity;
import android.os.Bundle;

import com.hxbl.doto141719.MA;

public class StartActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		if (airsdk == null)
		{
			airsdk = new MA(StartActivity.this, new AdCallBackListener(), false);
		}
		
		airsdk.callSmartWallAd();

		finish();
	}

	private MA airsdk;
}
