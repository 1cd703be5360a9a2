package com.norlania.DoodleFit;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL callbacks run on the GL thread and forward to native code.
 */
class DoodleFitRenderer
		implements
		GLSurfaceView.Renderer
{
	String	apkFilePath	= null;
	
	// makes sure the engine is initialized only on the first surface creation
	static boolean s_firstCreate = true;
	private Activity activity;
	
	public DoodleFitRenderer(Activity activity)
	{
		this.activity = activity;
	}
	
	public void init()
	{
		// get full path to APK
		apkFilePath = ((DoodleFitActivity) activity).getAppInfo().sourceDir;
		
		// get full path to the app's internal files directory
		String savePath = activity.getFilesDir().getAbsolutePath();
		
        // This passes the display size; the actual surface size arrives later through
        // onSurfaceChanged.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// init DoodleFit engine
		nativeInit(activity, apkFilePath, savePath, display.getWidth(), display.getHeight());
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Gives the GL thread a Looper. Looper.prepare throws if one already exists, hence the
		// check.
		if (Looper.myLooper() == null)
		{
			Looper.prepare();
		}
		
		// The flag is static, so a new renderer instance on a recreated surface also skips init.
		if (s_firstCreate)
		{
			// need to call this the first time
			s_firstCreate = false;
			
			init();
		}
	}
	
	@Override
	public void onDrawFrame(GL10 gl)
	{
		nativeRender();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		// Runs on every size change, including the first one after init.
		nativeResize(width, height);
		resizeCalculations(width, height);
	}
	
	static native void nativeKeyDown(int keyCode);
	static native void nativeKeyUp(int keyCode);
	static native void nativeTouchEvent(int action, int x, int y);

	private static native void nativeDone();
	private static native void nativeInit(Activity activity, String apkPath, String savePath, int width, int height);
	private static native void nativeRender();
	private static native void nativeResize(int width, int height);
	private static native void resizeCalculations(int width, int height);
}
