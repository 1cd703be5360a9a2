package com.tapjoy;

import android.view.View;

/**
 * Stand-in for the Tapjoy SDK, which can't be had here: receives the reply to
 * TapjoyConnect.getDisplayAd.
 */
public interface TapjoyDisplayAdNotifier
{
	void getDisplayAdResponse(View view);

	void getDisplayAdResponseFailed(String error);
}
