package com.tapjoy;

import android.util.Log;

/**
 * Stand-in for the Tapjoy SDK's logger, which can't be had here: logs under the tag "TapjoySDK"
 * while logging is enabled.
 */
public class TapjoyLog
{
	private static boolean enabled = true;

	public static void enableLogging(boolean enable)
	{
		enabled = enable;
	}

	static void i(String message)
	{
		if (enabled)
		{
			Log.i("TapjoySDK", message);
		}
	}
}
