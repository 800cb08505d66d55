/*
 * Adapts the ScanResult list to rows that show the SSID, a status line and a signal image. The
 * status line is "connected" when the SSID matches the current connection, otherwise a security
 * label from getScanResultSecurity, or "no security" when that returns null. The adapter keeps the
 * list reference it was given and does not copy it.
 */
package com.telvito.wi_fipasswordhackerprank;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class WifiListAdapter extends BaseAdapter {


	@Override
	public int getCount() {

		return wifilist.size();
	}


	@Override
	public Object getItem(int position) {

		return wifilist.get(position);
	}


	@Override
	public long getItemId(int position) {

		// The row position itself serves as the item id.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	    View rowView=convertView;
	    // A recycled row is reused and only a missing one is inflated; every field is rewritten
	    // below, so old content never shows through.
	    if (convertView==null) {
	    	
	    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 rowView = inflater.inflate(R.layout.wifientry, null);
	    	
	    } 
	    
	    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		
		ScanResult sr = wifilist.get(position);
		
		TextView name = (TextView) rowView.findViewById(R.id.name);
		
		String text = sr.SSID + "\n";
		// WifiInfo.getSSID can return the name wrapped in double quotes, so both the bare and the
		// quoted forms are compared.
		if(sr.SSID.equals(info.getSSID()) || ("\"" + sr.SSID + "\"").equals(info.getSSID())){
			text += context.getString(R.string.connected);
		}
		else if(getScanResultSecurity(sr) == null){
			text += context.getString(R.string.nosecurity);
		}
		else{
			text += getScanResultSecurity(sr)+" "+context.getString(R.string.secured);
		}
		
		name.setText(text);
		
		ImageView iv = (ImageView) rowView.findViewById(R.id.image);
		
		// level is a negative dBm value, so it is negated. For example, −70 gives 70 and wifi1,
		// −50 gives 50 and wifi2, and −30 gives 30 and wifi3.
		int strength = sr.level*-1;
		if(strength > 66)
			iv.setImageResource(R.drawable.wifi1);
		else if(strength > 33)
			iv.setImageResource(R.drawable.wifi2);
		else
			iv.setImageResource(R.drawable.wifi3);

		return rowView; 
	}

 
	public WifiListAdapter(Context context, ArrayList<ScanResult> wifilist) {
		this.context = context;
		this.wifilist = wifilist;
		
	}

	Context context;
	ArrayList<ScanResult> wifilist;


	/**
	 * Returns the matched modes joined by "/" in the order WPA, EAP, PSK, WEP, or null if none
	 * match. For example, capabilities "[WPA2-PSK-CCMP][ESS]" contain "WPA" and "PSK", giving
	 * "WPA/PSK".
	 */
	public static String getScanResultSecurity(ScanResult scanResult) {
	    final String cap = scanResult.capabilities;
	    final String[] securityModes = { "WEP", "PSK", "EAP", "WPA" };
	    String secured = null;
	    // The loop walks the array backwards, which sets the output order. The matches are
	    // substring tests, so "WPA2" also counts as "WPA".
	    for (int i = securityModes.length - 1; i >= 0; i--) {
	        if (cap.contains(securityModes[i])) {
	        	if(secured == null){
	        		secured = "";
	        		secured += securityModes[i];
	        	}
	        	else{
	            	secured += "/"+securityModes[i];
	        	}
	        }
	    }

	    return secured;
	}
}
