package com.norlania.DoodleFit;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * The GL view: runs a DoodleFitRenderer for the activity and hands every touch to the native engine.
 */
class DoodleFitGLSurfaceView extends GLSurfaceView
{
	final DoodleFitRenderer renderer;

	public DoodleFitGLSurfaceView(Activity activity)
	{
		super(activity);

		renderer = new DoodleFitRenderer(activity);
		setRenderer(renderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		DoodleFitRenderer.nativeTouchEvent(event.getAction(), (int) event.getX(), (int) event.getY());

		return true;
	}
}
