/*
 * Lists nearby Wi-Fi networks and, when one is tapped, shows a derived "password" for it. onCreate
 * turns Wi-Fi on if needed, registers a receiver for scan results and starts a scan. Each result
 * batch replaces wifilist and installs a new WifiListAdapter over that same list, so a tapped
 * position always indexes the list on screen. A tap shows a progress dialog, waits eight seconds
 * on a worker thread, then returns to the UI thread to show a rating prompt and a result dialog.
 * The destroyed flag, set in onDestroy, stops that delayed work once the activity is gone.
 */
package com.telvito.wi_fipasswordhackerprank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan);
        
       wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
       
       // Wi-Fi is only switched on when it is off, with a toast first; the scan below depends on
       // it being enabled.
       if(!wifimanager.isWifiEnabled()) {
    	   Toast.makeText(getApplicationContext(), getText(R.string.enablingWifi), Toast.LENGTH_LONG).show();
    	   wifimanager.setWifiEnabled(true);
       } 
       
       final ListView listview = (ListView) findViewById(R.id.listview); 
        
       receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context c, Intent intent) { 
			// The receiver is registered only for this action, so in practice this branch always
			// runs and wifilist is replaced by a copy of the latest results.
			if(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())){ 
		    	wifilist =  new ArrayList<ScanResult>(wifimanager.getScanResults()); 

			}
			
			// A fresh adapter per scan keeps the list view and wifilist bound to the same list
			// object.
			WifiListAdapter adapter = new WifiListAdapter(ScanActivity.this, wifilist);
			listview.setAdapter(adapter); 
		}}; 
		registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)); 
        // The receiver is registered before the scan starts, so the first result broadcast is
        // caught.
        wifimanager.startScan();
        
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> listview, View view,
					final int pos, long id) {

				// Clicks can only come from rows of the current adapter, so pos is within
				// wifilist. wifilist stays null until the first scan arrives, and until then there
				// are no rows.
				final ScanResult network = wifilist.get(pos);
				final ProgressDialog progress = ProgressDialog.show(ScanActivity.this, getString(R.string.hackinga), getString(R.string.hacking),true);
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// The eight-second sleep runs on a background thread so the UI and the
							// progress dialog stay responsive.
							Thread.sleep(8000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						ScanActivity.this.runOnUiThread(new Runnable() {

							@SuppressLint("NewApi")
							@Override
							public void run() {
								// If onDestroy has already run, nothing is shown, including the
								// dismissal, because the activity's window is gone.
								if (destroyed) return;
								progress.dismiss();
								// The rating prompt is opened just before the result dialog on
								// every tap.
								showOneButtonDialog();


								// The value is the first nine characters of MD5.encode applied to
								// the SSID. substring(0, 9) needs that result to have at least
								// nine characters.
								final String password = MD5.encode(network.SSID).substring(0, 9);

								new AlertDialog.Builder(ScanActivity.this)
										.setTitle(getString(R.string.found))
										.setMessage(password)

										.setPositiveButton(
												getText(R.string.close), null)
										.setNegativeButton(
												getText(R.string.copy),
												new DialogInterface.OnClickListener() {

													@SuppressLint("NewApi")
													@Override
													public void onClick(DialogInterface dialog,
															int which) {

														// Before Honeycomb (API 11) only the android.text
														// clipboard exists, and it takes plain text. Later
														// versions use ClipData, with the password as both
														// label and text.
														if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
															ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
															clipboard.setText(password);
														} else {
															android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
															android.content.ClipData clip = android.content.ClipData
																	.newPlainText(
																			password,
																			password);
															clipboard
																	.setPrimaryClip(clip);
														}

													}
												}).show();
							}
						});
					}
				});
				t.start();

			}
        	
        });
        
    }
    
    @Override
    protected void onDestroy() {
        // The receiver is unregistered here to pair with the registration in onCreate. Setting
        // destroyed makes any pending tap callback return early.
        unregisterReceiver(receiver);
        destroyed = true;
        super.onDestroy();
    }

    /**
     * wifilist is null before the first scan-results broadcast.
     */
    ArrayList<ScanResult> wifilist;
    WifiManager wifimanager;
    BroadcastReceiver receiver;
    boolean destroyed;
	/**
	 * Builds a rating prompt whose positive button opens this package's market details page. The
	 * negative button has an empty handler, so it only closes the dialog.
	 */
	private void showOneButtonDialog() {    
	       AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this); 
	       dialogBuilder.setTitle("Please Help Us!"); 
	       dialogBuilder.setIcon(R.drawable.ic_launcher);  
	       dialogBuilder.setMessage("Please Rate This App 5 Stars If You Like It!"); 
	       dialogBuilder.setPositiveButton("Yes, Rate!", new DialogInterface.OnClickListener() {

	           @Override
	           public void onClick(DialogInterface dialog, int which) { 
	               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.telvito.wi_fipasswordhackerprank")));
	           } 
	       });

	       dialogBuilder.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {

		           @Override
		           public void onClick(DialogInterface dialog, int which) {
		           }
		       });

	       AlertDialog alertDialog = dialogBuilder.create();
	       alertDialog.show();
    }

}
