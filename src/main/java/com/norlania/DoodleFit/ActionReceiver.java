package com.norlania.DoodleFit;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Drives the activity's screen cycle: the screen goes off (START), comes on behind the lock screen
 * (MIDDLE) and the user unlocks (END). The engine stays paused while the lock screen shows.
 */
class ActionReceiver extends BroadcastReceiver
{
	private boolean isLockShown = false;

	public IntentFilter getFilter()
	{
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		return filter;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		DoodleFitActivity activity = DoodleFitActivity.instance();
		String action = intent.getAction();

		if (Intent.ACTION_SCREEN_OFF.equals(action))
		{
			activity.setScreenOn(false);
			activity.setScreenOnOffCycle(DoodleFitActivity.SCREEN_CYCLE_START);
		}
		else if (Intent.ACTION_SCREEN_ON.equals(action))
		{
			activity.setScreenOn(true);

			KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			isLockShown = keyguard.isKeyguardLocked();

			// With no lock showing yet, the cycle stays at START and onResume resumes the engine.
			activity.setKeyguardDelayed(!isLockShown);
			if (isLockShown)
			{
				// an onResume behind the lock screen leaves the engine paused
				activity.setScreenOnOffCycle(DoodleFitActivity.SCREEN_CYCLE_MIDDLE);
			}
		}
		else if (Intent.ACTION_USER_PRESENT.equals(action) && isLockShown)
		{
			isLockShown = false;

			if (activity.isPaused())
			{
				// onResume is still to come: it resumes the engine at the end of the cycle
				activity.setScreenOnOffCycle(DoodleFitActivity.SCREEN_CYCLE_END);
			}
			else
			{
				// onResume ran behind the lock screen
				activity.resumeDoodleFit();
			}
		}
	}
}
