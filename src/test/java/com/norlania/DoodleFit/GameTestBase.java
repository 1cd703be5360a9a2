package com.norlania.DoodleFit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as its host does and reads what reached the engine stand-in. All test classes
 * share this one Robolectric configuration, as the engine library loads into one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	protected ActivityController<DoodleFitActivity> controller;
	protected DoodleFitActivity activity;

	@Before
	public void startGame() throws Exception
	{
		// The wrapper is a process-wide singleton; each test starts it anew, as a new process would.
		for (String name : new String[] {"s_tapjoy", "adView", "adViewNew"})
		{
			Field field = TapjoyWrapper.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		controller = Robolectric.buildActivity(DoodleFitActivity.class).setup();
		activity = controller.get();
		ShadowLog.clear();
	}

	/** The calls that reached the engine since the game started, in order. */
	protected static List<String> engine()
	{
		return ShadowLog.getLogsForTag("DoodleFitEngine").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	protected static void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}
}
