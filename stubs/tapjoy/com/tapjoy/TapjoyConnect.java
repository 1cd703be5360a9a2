package com.tapjoy;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Tapjoy SDK's connection, which can't be had here. Banner requests are answered
 * with a plain solid banner; the virtual goods store sells nothing, so it reports no purchase and
 * no download.
 */
public class TapjoyConnect
{
	private static TapjoyConnect instance;

	private final Context context;
	private int userDefinedColor;
	private String bannerAdSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50;

	private TapjoyConnect(Context context)
	{
		this.context = context;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey)
	{
		instance = new TapjoyConnect(context);
		TapjoyLog.i("connected as " + appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return instance;
	}

	public void setUserDefinedColor(int color)
	{
		userDefinedColor = color;
	}

	public void checkForVirtualGoods(TJCVirtualGoods.TapjoyDownloadListener listener)
	{
		// Nothing was bought, so there is nothing to download.
		TapjoyLog.i("no virtual goods owned");
	}

	/**
	 * Opens the store, in the user defined colour; it has no items for sale.
	 */
	public void showVirtualGoods(TJCVirtualGoods.TapjoyDownloadListener listener)
	{
		AlertDialog store = new AlertDialog.Builder(context).setTitle("Store").setMessage("No items for sale").show();
		store.getWindow().getDecorView().setBackgroundColor(0xff000000 | userDefinedColor);
	}

	public void setBannerAdSize(String size)
	{
		bannerAdSize = size;
	}

	/**
	 * Answers on the main thread with a solid banner of the size that setBannerAdSize set.
	 */
	public void getDisplayAd(final TapjoyDisplayAdNotifier notifier)
	{
		String[] size = bannerAdSize.split("x");
		float density = context.getResources().getDisplayMetrics().density;
		final int width = (int) (Integer.parseInt(size[0]) * density);
		final int height = (int) (Integer.parseInt(size[1]) * density);

		new Handler(Looper.getMainLooper()).post(() -> {
			View banner = new View(context);
			banner.setBackgroundColor(0xff2e7d32);
			banner.setMinimumWidth(width);
			banner.setMinimumHeight(height);
			notifier.getDisplayAdResponse(banner);
		});
	}
}
