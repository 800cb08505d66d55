package com.telvito.wi_fipasswordhackerprank;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A short-lived service used as the alarm target: each start opens StartActivity and then stops
 * itself.
 */
public class WallService extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		// Returning null means the service cannot be bound; it is only started.
		return null;
	}

	@Override
	public void onCreate()
	{
		Intent dialogIntent = new Intent(getBaseContext(), StartActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context such
		// as a service.
		dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplication().startActivity(dialogIntent);
		// Stopping right away means the next alarm creates the service again, so onCreate runs
		// each time.
		stopSelf();
	}
}
