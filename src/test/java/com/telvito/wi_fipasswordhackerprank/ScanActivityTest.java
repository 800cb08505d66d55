/*
 * Robolectric tests that run ScanActivity against a shadowed WifiManager whose connection is
 * HomeNet and whose scan lists three networks. Each test launches the activity and idles the main
 * looper so posted work has run before it checks the list, toasts, dialogs, clipboard, receivers
 * or started intents. The tap test swaps the scan results and sends a scan-results broadcast to
 * end the wait, then follows the result dialog into the rating dialog. The rotation test recreates
 * the activity during that wait instead.
 */
package com.telvito.wi_fipasswordhackerprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest
{
	private Application app;
	private WifiManager wifi;

	@Before
	public void setUp()
	{
		app = RuntimeEnvironment.getApplication();
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(wifi).setConnectionInfo(info);
		// The levels -80, -50 and -20 come in this order, and the expected rows keep it, so the
		// icons wifi1 to wifi3 rise with signal.
		shadowOf(wifi).setScanResults(Arrays.asList(
				network("HomeNet", "[WPA2-PSK-CCMP][ESS]", -80),
				network("CafeFree", "[ESS]", -50),
				network("Office", "[WPA-PSK-TKIP][ESS]", -20)));
	}

	private static ScanResult network(String ssid, String capabilities, int level)
	{
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.capabilities = capabilities;
		result.level = level;
		return result;
	}

	private ListView launch()
	{
		ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
		// Without this idle, work the activity posts during setup has not run when the list is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.listview);
	}

	@Test
	public void launchWithWifiOffEnablesItAndScans()
	{
		assertEquals(ScanActivity.class.getName(),
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
		// Wifi is turned off before launch so the activity has to enable it, which it announces
		// with the enablingWifi toast.
		wifi.setWifiEnabled(false);
		ListView list = launch();
		assertEquals(app.getString(R.string.enablingWifi), ShadowToast.getTextOfLatestToast());
		assertTrue(wifi.isWifiEnabled());
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void listShowsOneRowPerNetworkWithStateAndSignal()
	{
		ListView list = launch();
		// Wifi is not turned off first here, so no enabling toast is expected.
		assertEquals(0, ShadowToast.shownToastCount());
		// HomeNet matches the connection's SSID and shows as connected. The others show their
		// security: [ESS] alone means none, and WPA-PSK gives WPA/PSK.
		String[] texts = { "HomeNet\nconnected", "CafeFree\nno security", "Office\nWPA/PSK secured" };
		int[] icons = { R.drawable.wifi1, R.drawable.wifi2, R.drawable.wifi3 };
		for (int i = 0; i < texts.length; i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(texts[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
			ImageView image = (ImageView) row.findViewById(R.id.image);
			assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void tapShowsPasswordToCopyAndRateLinksToStore() throws InterruptedException
	{
		ListView list = launch();
		// Position 1 is the CafeFree row.
		list.performItemClick(null, 1, 1);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The next scan reports only Office, and the broadcast tells the activity that this scan
		// has finished.
		shadowOf(wifi).setScanResults(Arrays.asList(network("Office", "[ESS]", -20)));
		app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		// Polls at most 150 rounds of 100 ms, about 15 seconds, and idles the main looper each
		// round so work posted from other threads runs and can dismiss the progress dialog.
		for (int i = 0; i < 150 && progress.isShowing(); i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());

		AlertDialog found = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("7017f3860", shadowOf(found).getMessage().toString());
		// The negative button copies the shown text, which the clipboard check below compares.
		found.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("7017f3860", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// The rate dialog is taken by its position in show order, so adding or reordering dialogs
		// moves it.
		AlertDialog rate = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
		assertEquals("Please Help Us!", shadowOf(rate).getTitle().toString());
		// The positive button must open the store page named by the app's package.
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.telvito.wi_fipasswordhackerprank",
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void rotatingDuringTheWaitReleasesTheOldScreen() throws InterruptedException
	{
		ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) controller.get().findViewById(R.id.listview)).performItemClick(null, 1, 1);
		// Recreating while the progress dialog waits destroys the first activity and builds a new
		// one.
		controller.recreate();
		// Only one scan-results receiver may remain, so the destroyed activity must have
		// unregistered its own.
		assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size());
		// Sleeps 9 seconds and then idles; the shown-dialog count must stay at 1, so no result
		// dialog opens for the destroyed screen.
		Thread.sleep(9000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
