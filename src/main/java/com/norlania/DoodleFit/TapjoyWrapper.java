/*
 * Drives a banner ad and a virtual-goods store from an ad library on behalf of the game's native
 * code. The game calls the static methods, which act on the singleton that instance() creates and
 * init() configures. The library calls getDisplayAdResponse with a banner view, and the flags
 * isAdLoaded, isAdRequested, isAdDisplayed and isAdSlidenDown decide whether that banner is shown,
 * replaced or hidden. Animated hides and swaps record animType, and onAnimationEnd finishes them
 * by removing or swapping the view. Purchase callbacks turn bought hint packs into counts passed
 * to native code.
 */
package com.norlania.DoodleFit;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tapjoy.TJCVirtualGoods;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyDisplayAdSize;
import com.tapjoy.TapjoyLog;
import com.tapjoy.VGStoreItem;

class TapjoyWrapper implements TapjoyDisplayAdNotifier, Animation.AnimationListener, TJCVirtualGoods.TapjoyDownloadListener
{
	/**
	 * Created lazily by instance(); the static methods read it directly, so instance() must run
	 * first, as the activity's onCreate does.
	 */
	private static TapjoyWrapper s_tapjoy;
	
	private static final int UI_COLOR = 0xc4b495;

	// Animations
	private static final int ANIMATION_TIME_MS = 300; 
	/**
	 * animType tells onAnimationEnd which follow-up to run; NONE and SLIDE_DOWN have no case
	 * there.
	 */
	private static final int ANIM_TYPE_NONE = -1;
	private static final int ANIM_TYPE_HIDE = 0;
	private static final int ANIM_TYPE_SLIDE_DOWN = 1;
	private static final int ANIM_TYPE_SLIDE_UP = 2;
	private static final int ANIM_TYPE_REPLACE = 3;

	/**
	 * An item's name must match these strings exactly for its pack size to be credited.
	 */
	private static final int VG_HINTS_1_COUNT = 20; 
	private static final int VG_HINTS_2_COUNT = 50; 
	private static final int VG_HINTS_3_COUNT = 150; 
	private static final String VG_HINTS_1_NAME = "20 additional hints";
	private static final String VG_HINTS_2_NAME = "50 additional hints";
	private static final String VG_HINTS_3_NAME = "150 additional hints";
	
	private int animType = ANIM_TYPE_NONE;
	
	private boolean isAdLoaded	= false;
	private boolean isAdDisplayed	= false;
	private boolean isAdRequested	= false;
	/**
	 * True while the banner sits at bottomPositionOffY instead of the top; it chooses between fade
	 * and slide in showAd, hideAd and replaceAd.
	 */
	private boolean isAdSlidenDown = false;
	private boolean isPurchaseCompleted = false;
	
	/**
	 * adView is the banner in the layout or waiting to be added to it; adViewNew holds a newer
	 * banner until the replace animation ends.
	 */
	private static View adView = null;
	private static View adViewNew = null;
	
	private int adBannerHeight;
	private int adBannerWidth;
	
	private int bottomPositionOffY = 0;

	public static TapjoyWrapper instance()
	{
		if (s_tapjoy == null)
		{
			s_tapjoy = new TapjoyWrapper();
		}
		return s_tapjoy;
	}

	/**
	 * Connects with the app credentials, then scales the 320 by 50 banner to the screen width. A
	 * 480 pixel wide display gives a height of 50*480/320 = 75, and integer division drops
	 * fractions, so 720 gives 112.
	 */
	public void init()
	{
		TapjoyLog.enableLogging(false);
		TapjoyConnect.requestTapjoyConnect(DoodleFitActivity.s_activity, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

		TapjoyConnect.getTapjoyConnectInstance().setUserDefinedColor(UI_COLOR);
		TapjoyConnect.getTapjoyConnectInstance().checkForVirtualGoods(null);

		// set the ad banner dimensions
		adBannerHeight = (50 * DoodleFitActivity.instance().getWindowManager().getDefaultDisplay().getWidth() ) / 320;
	}
	
	public static void showVirtualGoods()
	{
		TapjoyConnect.getTapjoyConnectInstance().showVirtualGoods(s_tapjoy);
	}

	static public void getAdBanner()
	{
		TapjoyConnect.getTapjoyConnectInstance().setBannerAdSize(TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50);
		TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(s_tapjoy);
	}

	public static void loadAd()
	{
		// A loaded banner is not fetched again; hideAd clears isAdLoaded so the next show fetches
		// a fresh one.
		if( !s_tapjoy.isAdLoaded )
		{
			getAdBanner();
		}
	}
	
	/**
	 * Records the request so a later ad reply can show it. A loaded banner not yet shown fades in at
	 * bottomPositionOffY when slid down, otherwise it slides in from above the top.
	 */
	public static void showAd()
	{
		s_tapjoy.isAdRequested = true;
		
		if( !s_tapjoy.isAdLoaded )
		{
			loadAd();
		}
		else
		{
			// A null view, or one already on screen, leaves the layout untouched.
			if (adView != null && !s_tapjoy.isAdDisplayed)
			{
				// show it!
				if( s_tapjoy.isAdSlidenDown )
				{
					final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, s_tapjoy.adBannerHeight);
					lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
					lp.topMargin = s_tapjoy.bottomPositionOffY;
					adView.setLayoutParams(lp); 
					
					DoodleFitActivity.instance().runOnUiThread( new Runnable()
					{
						public void run()
						{
							DoodleFitActivity.instance().mLayout.addView(adView);
							adView.setVisibility(View.VISIBLE);
							
							// non moving, fade the ad in
							Animation aa = new AlphaAnimation(0.0f, 1.0f);
							aa.setDuration(600);
							
							adView.startAnimation(aa);
						}
					});
				}
				else
				{
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, s_tapjoy.adBannerHeight);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					adView.setLayoutParams(params);
					
					DoodleFitActivity.instance().runOnUiThread( new Runnable()
					{
						public void run()
						{
							DoodleFitActivity.instance().mLayout.addView(adView);
							adView.setVisibility(View.VISIBLE);

							// Starts one banner height above its place and moves down to it over
							// 300 ms.
							TranslateAnimation anim = new TranslateAnimation(0, 0, -s_tapjoy.adBannerHeight, 0f);
					        anim.setDuration(ANIMATION_TIME_MS);
					        anim.setInterpolator(new AccelerateInterpolator(1.0f));
					        
					        adView.startAnimation(anim);
						}
					});
				}
				
				// Set at once rather than in the posted task, so later calls treat the banner as
				// displayed before it appears.
				s_tapjoy.isAdDisplayed = true;
			}
		}
	}
	
	public static void hideAd()
	{
		// Clearing isAdLoaded forces a fresh fetch on the next showAd; the view itself is removed
		// only when the hide animation ends.
		s_tapjoy.isAdRequested = false;
		s_tapjoy.isAdLoaded = false;
		
		if( s_tapjoy.isAdDisplayed )
		{
			DoodleFitActivity.instance().runOnUiThread( new Runnable()
			{
				public void run()
				{
					// Stops taps on the banner while it animates away.
					adView.setClickable(false);
					
					if( s_tapjoy.isAdSlidenDown )
					{
						Animation aa = new AlphaAnimation(1.0f, 0.0f);
				        aa.setDuration(600);

				        aa.setAnimationListener(s_tapjoy);
				        
						adView.startAnimation(aa);	
					}
					else
					{
						TranslateAnimation anim = new TranslateAnimation(0, 0, 0f, -s_tapjoy.adBannerHeight);
				        anim.setDuration(ANIMATION_TIME_MS);
				        anim.setInterpolator(new AccelerateInterpolator(1.0f));
				        anim.setAnimationListener(s_tapjoy);

						adView.startAnimation( anim );
					}
				}
			});
			
			// onAnimationEnd reads this to remove the view and null adView; nothing animates when
			// no banner was displayed.
			s_tapjoy.animType = ANIM_TYPE_HIDE;
		}
		
		s_tapjoy.isAdDisplayed = false;
	}

	/**
	 * Animates the current banner out the same way hideAd does, but marks REPLACE so the animation
	 * end swaps in adViewNew and shows it. adView must be non-null here.
	 */
	public static void replaceAd()
	{
		DoodleFitActivity.instance().runOnUiThread( new Runnable()
		{
			public void run()
			{
				adView.setClickable(false);
		
				if( s_tapjoy.isAdSlidenDown )
				{
					Animation aa = new AlphaAnimation(1.0f, 0.0f);
			        aa.setDuration(600);

			        aa.setAnimationListener(s_tapjoy);
			        
					adView.startAnimation(aa);
				}
				else
				{
					TranslateAnimation anim = new TranslateAnimation(0, 0, 0f, -s_tapjoy.adBannerHeight);
			        anim.setDuration(ANIMATION_TIME_MS);
			        anim.setInterpolator(new AccelerateInterpolator(1.0f));
			        anim.setAnimationListener(s_tapjoy);

					adView.startAnimation( anim );
				}
			}
		});
		
		s_tapjoy.animType = ANIM_TYPE_REPLACE;
	}
	
	public static void slideDownAd()
	{
		s_tapjoy.isAdSlidenDown = true;
		
		if( s_tapjoy.isAdDisplayed )
		{
			DoodleFitActivity.instance().runOnUiThread( new Runnable()
			{
				public void run()
				{
					// Moves the banner to bottomPositionOffY and fades it in; setFillAfter keeps
					// the end state of the fade.
					final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, s_tapjoy.adBannerHeight);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.topMargin = s_tapjoy.bottomPositionOffY;
					adView.setLayoutParams(params); 
					
					Animation aa = new AlphaAnimation(0.0f, 1.0f);
					aa.setDuration(600);
					aa.setFillAfter(true);
					
					adView.startAnimation(aa);	
				}
			});
		}
	}
	
	public static void slideUpAd()
	{
		s_tapjoy.isAdSlidenDown = false;
		
		if( s_tapjoy.isAdDisplayed )
		{
			DoodleFitActivity.instance().runOnUiThread( new Runnable()
			{
				public void run()
				{
					// Fades the banner out at its bottom place, and onAnimationEnd then moves it
					// back to top margin 0. On this path animType is set inside the posted task.
					Animation aa = new AlphaAnimation(1.0f, 0.0f);
					aa.setDuration(ANIMATION_TIME_MS);

			        aa.setAnimationListener(s_tapjoy);

			        adView.startAnimation(aa);	

					s_tapjoy.animType = ANIM_TYPE_SLIDE_UP;
				}
			});
		}
	}
	
	public static void setBottomPositionOffY( int y )
	{
		s_tapjoy.bottomPositionOffY = y;
	}
	
	@Override
	public void getDisplayAdResponse(View view)
	{
		// If a banner is on screen, the new view waits in adViewNew while the old one animates
		// out. Otherwise the new view becomes adView, hidden until showAd adds it, and it is shown
		// at once only if showAd was already called.
		if( isAdDisplayed )
		{
			// new ad has been loaded
			// replace old one
			replaceAd();

			adViewNew = view;
			isAdLoaded = true;
		}
		else
		{
			// first ad ever
			adView = view;
			adView.setVisibility(View.INVISIBLE);
			isAdLoaded = true;
			
			if( isAdRequested )
			{
				showAd();
			}
		}
	}

	@Override
	public void getDisplayAdResponseFailed(String error)
	{
		// A failed fetch hides any banner on screen and leaves isAdLoaded false, so the next
		// loadAd tries again.
		if( isAdDisplayed )
		{
			hideAd();
		}
		
		isAdLoaded = false;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Animation callbacks arrive on the UI thread, where runOnUiThread runs its task at once.
		// So in REPLACE the old view is removed before adView points to the new one, and showAd
		// then finds a loaded, undisplayed banner to add.
		switch( animType )
		{
			case ANIM_TYPE_HIDE:
			{
				// completely hide  
				DoodleFitActivity.instance().runOnUiThread( new Runnable()
				{
					public void run()
					{
						adView.setVisibility(View.INVISIBLE);
						DoodleFitActivity.instance().mLayout.removeView(adView);
						adView = null;
					}
				});
				
				break;
			}
			
			case ANIM_TYPE_SLIDE_UP:
			{
				DoodleFitActivity.instance().runOnUiThread( new Runnable()
				{
					public void run()
					{
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, s_tapjoy.adBannerHeight);
						params.addRule(RelativeLayout.CENTER_HORIZONTAL);
						params.topMargin = 0;
						adView.setLayoutParams(params); 
					}
				});
				
				break;
			}	
			
			case ANIM_TYPE_REPLACE:
			{
				DoodleFitActivity.instance().runOnUiThread( new Runnable()
				{
					public void run()
					{
						adView.setVisibility(View.INVISIBLE);
						DoodleFitActivity.instance().mLayout.removeView(adView);
					}
				});
				
				adView = adViewNew;
				adViewNew = null;
				isAdDisplayed = false;
				showAd();
				
				break;
			}
		}
		
		// Reset after every end, so an animation with no recorded type does nothing.
		animType = ANIM_TYPE_NONE;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onPurchaseInit(VGStoreItem currentItem) 
	{
    	// Opens a purchase; until onPurchaseSuccessful runs, download reports still credit hints.
    	isPurchaseCompleted = false;
	}

	@Override
	public void onDownLoad(VGStoreItem downloadItem)
	{
		// Download reports credit pack size times the number owned, e.g. 3 owned of the 50 pack
		// gives 150. After a successful purchase they are ignored until the next onPurchaseInit,
		// and unknown names credit nothing.
		if( !isPurchaseCompleted )
		{
			String itemName = downloadItem.getName();
			int itemQuantity = downloadItem.getNumberOwned();
			
			if( itemName.equals(VG_HINTS_1_NAME) )
			{
				updateHintsCount(VG_HINTS_1_COUNT * itemQuantity);
			}
			else
			if( itemName.equals(VG_HINTS_2_NAME) )
			{
				updateHintsCount(VG_HINTS_2_COUNT * itemQuantity);
			}
			else
			if( itemName.equals(VG_HINTS_3_NAME) )
			{
				updateHintsCount(VG_HINTS_3_COUNT * itemQuantity);
			}
		}
	}

	@Override
	public void onPurchaseSuccessful(VGStoreItem purchasedItem)
	{
		// Credits one pack per success, e.g. 20 for the first pack, and sets the flag that makes
		// onDownLoad skip.
		isPurchaseCompleted = true;
		
		String itemName = purchasedItem.getName();
		
		if( itemName.equals(VG_HINTS_1_NAME) )
		{
			updateHintsCount(VG_HINTS_1_COUNT);
		}
		else
		if( itemName.equals(VG_HINTS_2_NAME) )
		{
			updateHintsCount(VG_HINTS_2_COUNT);
		}
		else
		if( itemName.equals(VG_HINTS_3_NAME) )
		{
			updateHintsCount(VG_HINTS_3_COUNT);
		}
	}

	/**
	 * Receives the hint counts from both purchase paths.
	 */
	static private native void updateHintsCount(int count);
}
