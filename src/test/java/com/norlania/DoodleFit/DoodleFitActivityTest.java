/*
 * Checks through Robolectric how DoodleFitActivity connects its GL view, keys, touches, lifecycle
 * and lock-screen cycle to the native engine, by comparing the engine calls that GameTestBase
 * reads back from the log. Each test gets an activity that setup() has already taken through
 * create, start and resume, and the log is cleared after that, so engine() starts empty. The
 * lock-screen tests send real screen broadcasts to ActionReceiver between controller.pause() and
 * resume(). The shadow keyguard's locked state decides which branch of the receiver runs.
 */
package com.norlania.DoodleFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DoodleFitActivityTest extends GameTestBase
{
	/**
	 * One full round trip, a pause followed by a resume, should leave exactly these two engine
	 * calls.
	 */
	private static final List<String> PAUSE_RESUME = List.of("nativePause()", "nativeResume()");

	@Test
	public void startRegistersTheReceiverPreparesSoundAndPutsTheGLViewOnScreen()
	{
		assertTrue(activity.mLayout.getChildAt(0) instanceof DoodleFitGLSurfaceView);
		assertTrue(activity.mLayout.isAttachedToWindow());
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		assertFalse(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
	}

	@Test
	public void startWithoutThePackageAborts()
	{
		ActivityController<DoodleFitActivity> another = Robolectric.buildActivity(DoodleFitActivity.class);
		// The second controller is built but not created yet, so the package is already gone when
		// create runs inside assertThrows.
		shadowOf(activity.getPackageManager()).removePackage(activity.getPackageName());

		assertThrows(RuntimeException.class, another::create);
	}

	@Test
	public void onlyTheFirstSurfaceStartsTheEngineAndEachChangeResizesIt()
	{
		DoodleFitRenderer renderer = ((DoodleFitGLSurfaceView) activity.mLayout.getChildAt(0)).renderer;
		// The flag is reset so that the first onSurfaceCreated below counts as the first one. The
		// second call then adds nothing, which is why nativeInit appears only once, sized to the
		// display rather than to the later 200x100 change.
		DoodleFitRenderer.s_firstCreate = true;
		String files = activity.getFilesDir().getAbsolutePath();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();

		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 200, 100);
		renderer.onDrawFrame(null);

		assertEquals(List.of("nativeInit(" + activity.getAppInfo().sourceDir + ", " + files + ", " + width + ", " + height + ")",
				"nativeResize(200, 100)", "resizeCalculations(200, 100)", "nativeRender()"), engine());
	}

	@Test
	public void aTouchReachesTheEngineWithItsActionAndPosition()
	{
		// ACTION_MOVE has the value 2, which is the action code the engine receives, and the float
		// coordinates reach it as the ints 12 and 34.
		activity.mLayout.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 12, 34, 0));

		assertEquals(List.of("nativeTouchEvent(2, 12, 34)"), engine());
	}

	@Test
	public void everyKeyReachesTheEngineAndOnlyVolumeKeysGoOnToThePlatform()
	{
		// The engine sees key codes 4 (back), 24 (volume up) and 25 (volume down). True means the
		// activity consumed the key, and false lets the platform change the volume.
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, event));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, event));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, event));
		assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, event));
		assertFalse(activity.isFinishing());
		assertEquals(List.of("nativeKeyDown(4)", "nativeKeyUp(4)", "nativeKeyDown(24)", "nativeKeyUp(25)"), engine());
	}

	@Test
	public void pauseAndResumeReachTheEngineOnceEachAndGoFullscreenLater()
	{
		controller.pause().resume();

		assertEquals(PAUSE_RESUME, engine());
		// The fullscreen flag is not set right after resume and appears only once 3000 ms of
		// main-looper time have passed.
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		idle(3000);
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * The activity is paused before the screen goes off, as it would be on a device. The keyguard
	 * state is set between the two broadcasts because the receiver reads it when it handles
	 * SCREEN_ON.
	 */
	private void screenOffAndOn(boolean locked)
	{
		controller.pause();
		broadcast(Intent.ACTION_SCREEN_OFF);
		shadowOf(activity.getSystemService(KeyguardManager.class)).setKeyguardLocked(locked);
		broadcast(Intent.ACTION_SCREEN_ON);
	}

	private void broadcast(String action)
	{
		activity.sendBroadcast(new Intent(action));
		// idle(0) delivers the queued broadcast on the main looper before the caller asserts.
		idle(0);
	}

	@Test
	public void behindTheLockScreenTheEngineStaysPausedUntilTheUserUnlocks()
	{
		// With the lock showing, the cycle moves to MIDDLE and the resume below leaves the engine
		// paused, so only USER_PRESENT brings nativeResume.
		screenOffAndOn(true);
		controller.resume();
		assertEquals(List.of("nativePause()"), engine());
		broadcast(Intent.ACTION_USER_PRESENT);
		assertEquals(PAUSE_RESUME, engine());
	}

	@Test
	public void anUnlockBeforeOnResumeResumesTheEngineWithTheActivity()
	{
		screenOffAndOn(true);
		// The unlock arrives while the activity is still paused, so the receiver sets END and the
		// later resume is what resumes the engine.
		broadcast(Intent.ACTION_USER_PRESENT);
		assertEquals(List.of("nativePause()"), engine());
		controller.resume();
		assertEquals(PAUSE_RESUME, engine());
	}

	@Test
	public void withTheKeyguardDelayedTheEngineResumesWithTheActivityOnce()
	{
		// With no lock showing, onResume resumes the engine. USER_PRESENT is then ignored because
		// isLockShown is false, so nativeResume is logged once.
		screenOffAndOn(false);
		controller.resume();
		broadcast(Intent.ACTION_USER_PRESENT);
		assertEquals(PAUSE_RESUME, engine());
	}

	@Test
	public void theEngineReadsTheManifestOpensUrlsAndClosesTheGame()
	{
		// These static getters are the ones the engine calls, and they return values from the
		// app's manifest and the platform.
		assertEquals("com.norlania.DoodleFit.ads", DoodleFitActivity.getAppPackageName());
		assertEquals("1.0", DoodleFitActivity.getVersionName());
		assertEquals("1", DoodleFitActivity.getVersionCode());
		assertEquals(Build.MODEL, DoodleFitActivity.getDeviceModel());

		DoodleFitActivity.OpenURL("market://details?id=com.norlania.DoodleFit.ads");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.norlania.DoodleFit.ads", started.getDataString());

		DoodleFitActivity.Close();
		assertTrue(activity.isFinishing());
	}
}
