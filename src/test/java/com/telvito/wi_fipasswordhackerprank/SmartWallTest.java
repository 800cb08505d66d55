/*
 * Robolectric tests of a chain that starts at boot. The boot broadcast schedules a repeating
 * wake-up alarm aimed at WallService. WallService starts StartActivity in a new task and stops
 * itself, and StartActivity finishes at once.
 */
package com.telvito.wi_fipasswordhackerprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SmartWallTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bootSetsRepeatingAlarmForWallService()
	{
		// The time is taken before the broadcast, and the 5000 ms tolerance below covers the time
		// that passes before the alarm is set. The first trigger is expected 30 minutes later,
		// with repeats every 2 hours.
		long now = System.currentTimeMillis();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(now + 30 * 60 * 1000, alarm.triggerAtTime, 5000);
		assertEquals(2 * 60 * 60 * 1000, alarm.interval);
		// The alarm's PendingIntent must carry an explicit component that names WallService.
		assertEquals(WallService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void wallServiceStartsStartActivityAndStops()
	{
		WallService service = Robolectric.setupService(WallService.class);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
		// A service has no task of its own, so Android requires this flag to start an activity
		// from it.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void startActivityCallsSmartWallAndFinishes()
	{
		// setupActivity runs create, start and resume, and by then the activity must already be
		// finishing.
		assertTrue(Robolectric.setupActivity(StartActivity.class).isFinishing());
	}
}
