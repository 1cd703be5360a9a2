/*
 * Hosts a native game engine. The class loads its library, builds an OpenGL view inside a
 * full-screen RelativeLayout, registers a broadcast receiver, reads package data and starts the
 * audio and ad wrappers in onCreate. Lifecycle and key callbacks are forwarded to native code.
 * Static flags for pause, focus, screen and keyguard state can be set from other classes, and
 * onResume reads them to decide whether the engine is resumed. Static helpers reach the current
 * activity through s_activity, so they work only after onCreate has run.
 */
package com.norlania.DoodleFit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class DoodleFitActivity extends Activity
{
	/**
	 * Runs when the class is first initialized, so the native methods below resolve before any
	 * lifecycle callback calls them.
	 */
	static
	{
	    System.loadLibrary("doodlefit");
	}
	
	public static final String LOG_TAG = "DOODLE";
	
	private static final int DELAYED_FULLSCREEN_TIME_MS = 3000;
	
	/**
	 * States of a screen on/off cycle; onPause and onResume both set START, and the public setter
	 * lets other code set MIDDLE or END.
	 */
	public static final int SCREEN_CYCLE_RESET = -1;
	public static final int SCREEN_CYCLE_START = 0;
	public static final int SCREEN_CYCLE_MIDDLE = 1;
	public static final int SCREEN_CYCLE_END = 2;

	/**
	 * These flags are static, so they outlive any one activity instance in the process.
	 */
	private static boolean	isScreenOn = true;
	private static boolean	isActivityPaused = false;
	private static boolean	hasActivityFocus = true;
	private static boolean	isKeyguardDelayed = false;
	private static int	screenOnOffCycle = SCREEN_CYCLE_RESET;

	private ActionReceiver actionReceiver;
	private ApplicationInfo appInfo;
	private PackageInfo	packageInfo;
	
	
	private DoodleFitGLSurfaceView mGLView;
	protected RelativeLayout mLayout;
	protected static DoodleFitActivity s_activity;

	private Handler handler = new Handler();
	
	
	public static synchronized DoodleFitActivity instance()
	{
		return s_activity;
	}
	
	
	@Override protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		// Must come first: readApplicationInfo and the ad wrapper's init reach the activity
		// through this static field.
		s_activity = this;

		registerActionReceiver();
		readApplicationInfo();
		initAudio();
		setupDisplay();

		// Initialize Tapjoy
		TapjoyWrapper.instance().init();

	}
	
	@Override
	public void onDestroy()
	{
		if(actionReceiver != null)
		{
			// Nulling the field means a later onDestroy does not unregister the receiver a second
			// time.
			unregisterReceiver(actionReceiver);
			actionReceiver = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();

		pauseDoodleFit();

		// Marks the pause for onResume's check; leaving the cycle at START lets a direct resume
		// restart the engine.
		setPaused(true);

		setScreenOnOffCycle(SCREEN_CYCLE_START);
		
		Log.v(DoodleFitActivity.LOG_TAG, "--- onPause() --- hasActivityFocus: " + hasFocus());
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Fullscreen is applied 3000 ms after each resume by a task posted to the activity's
		// handler.
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}, DELAYED_FULLSCREEN_TIME_MS);

		// this will pick up the situation where
		// the screen goes off and comes back on, then we unlock it
		if( isPaused() && isScreenOnOffCycleStart() ||
			isPaused() && isScreenOnOffCycleEnd()   && !isKeyguardDelayed
			)
		{
			// && binds tighter than ||, so the engine resumes when paused with the cycle at START,
			// or when paused at END without a delayed keyguard; MIDDLE or RESET never resume it
			// here. After a plain pause and resume, onPause left the cycle at START, so the engine
			// resumes.
			resumeDoodleFit();
		}

		setPaused(false);

		setScreenOnOffCycle(SCREEN_CYCLE_START);
		
		Log.v(DoodleFitActivity.LOG_TAG, "--- onResume() --- hasActivityFocus: " + hasFocus());
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		
		hasActivityFocus = hasFocus;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Every key goes to the engine first; only volume keys reach the default handling, and all
		// other keys are reported as consumed.
		DoodleFitRenderer.nativeKeyDown(keyCode);
		
        boolean result = true;

        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
            result = super.onKeyDown(keyCode, event);
            break;
        }

        return result;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		DoodleFitRenderer.nativeKeyUp(keyCode);
		
        boolean result = true;

        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_DOWN:
        case KeyEvent.KEYCODE_VOLUME_UP:
            result = super.onKeyUp(keyCode, event);
            break;
        }

        return result;
	}
	
	public void pauseDoodleFit()
	{
		// Pauses the GL view's rendering thread before telling the engine; resumeDoodleFit
		// reverses the same pair.
		mGLView.onPause();

		nativePause();
	}
	
	public void resumeDoodleFit()
	{
		mGLView.onResume();

		nativeResume();
	}
	
	public void setScreenOn(boolean s)
	{
		isScreenOn = s;
	}
	
	public boolean isScreenOn()
	{
		return isScreenOn;
	}

	public void setScreenOnOffCycle(int s)
	{
		screenOnOffCycle = s;
	}

	public void setKeyguardDelayed(boolean s)
	{
		isKeyguardDelayed = s;
	}
	
	public boolean isPaused()
	{
		return isActivityPaused;
	}
	
	private void setPaused(boolean s)
	{
		isActivityPaused = s;
	}
	
	public boolean hasFocus()
	{
		return hasActivityFocus;
	}

	private boolean isScreenOnOffCycleStart()
	{
		return screenOnOffCycle == SCREEN_CYCLE_START;
	}

	private boolean isScreenOnOffCycleEnd()
	{
		return screenOnOffCycle == SCREEN_CYCLE_END;
	}

	private void initAudio()
	{
		AudioWrapper.instance().init();
	}

	private void setupDisplay()
	{
	    mGLView = new DoodleFitGLSurfaceView(this);
	    
	    mLayout = new RelativeLayout(this);
	    // The GL view fills the layout, and the layout is kept in mLayout so the ad wrapper can
	    // add banners over it.
	    mLayout.addView(mGLView, new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
	    setContentView(mLayout);
	}
	
	private void registerActionReceiver()
	{
		actionReceiver = new ActionReceiver();
		registerReceiver(actionReceiver, actionReceiver.getFilter());
	}
	
	/**
	 * A missing package aborts startup with a RuntimeException. packageInfo must be set here
	 * before getVersionName or getVersionCode is used.
	 */
	private void readApplicationInfo()
	{
		// read info about application
		PackageManager packageManager = getPackageManager();
		try
		{
			// Reads the package name through s_activity, which onCreate sets before calling this
			// method.
			String packageName = getAppPackageName();
			appInfo = packageManager.getApplicationInfo(packageName, 0);
			packageInfo = packageManager.getPackageInfo(packageName, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			throw new RuntimeException("Unable to get application info, aborting..");
		}
	}
	
	public ApplicationInfo getAppInfo()
	{
		return appInfo;
	}
	
	public static String getAppPackageName()
	{
		return s_activity.getPackageName();
	}
	
	public static String getVersionName()
	{
		return s_activity.packageInfo.versionName;
	}

	public static String getVersionCode()
	{

		// Turns the int version code into text, e.g. 7 becomes "7".
		return ""+s_activity.packageInfo.versionCode;
	}
	
	public static String getDeviceModel()
	{
		return Build.MODEL;
	}
	
	/**
	 * Starts a view intent for the parsed URL, and the system picks the app that handles it.
	 */
	public static void OpenURL(String url)
	{
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		s_activity.startActivity(intent);
	}
	
	public static void Close()
	{
		s_activity.finish();
	}
	
	private static native void	nativePause();
	private static native void	nativeResume();
}
