/*
 * Schedules a repeating wake-up alarm that starts WallService, first after a given number of
 * minutes and then every REPEAT_DURATION.
 */
package com.telvito.wi_fipasswordhackerprank;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class RepeatingSmartWallStarter
{
	/**
	 * The interval is 1000 × 60 × 120 = 7,200,000 ms, which is two hours.
	 */
	public static long REPEAT_DURATION = 1000 * 60 * 120;

	public static void setupTimer(Context appContext, int showNextAdInMinutes)
	{
		// Gives the first trigger time as now plus the given minutes: with 30, an alarm set at
		// 10:00 first fires at 10:30.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		cal.add(Calendar.MINUTE, showNextAdInMinutes);

		Intent intent = new Intent(appContext, WallService.class);
		// Request code 0 and the same WallService intent are used on every call, so setRepeating
		// replaces any earlier alarm instead of adding a second one.
		PendingIntent pintent = PendingIntent.getService(appContext, 0, intent, 0);
		AlarmManager alarm = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device when the wall-clock time is reached.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), REPEAT_DURATION, pintent);
	}
	
	/**
	 * Uses the same two-hour delay for the first firing as for the repeats.
	 */
	public static void setupTimer(Context appContext)
	{
		setupTimer(appContext, 120);
	}
}
