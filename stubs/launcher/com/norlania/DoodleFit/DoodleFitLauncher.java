package com.norlania.DoodleFit;

import android.view.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Stand-in for the device that runs the game: starts DoodleFitActivity in Robolectric through its
 * real lifecycle, plays the GL thread's part (surface created, surface sized to the display, one
 * frame) and prints the platform log, where the engine stand-in reports what reached it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoodleFitLauncher
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;

		DoodleFitActivity activity = Robolectric.buildActivity(DoodleFitActivity.class).setup().get();
		DoodleFitRenderer renderer = ((DoodleFitGLSurfaceView) activity.mLayout.getChildAt(0)).renderer;
		Display display = activity.getWindowManager().getDefaultDisplay();

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, display.getWidth(), display.getHeight());
		renderer.onDrawFrame(null);
	}
}
