/*
 * Checks how TapjoyWrapper places banners in the activity's layout and credits hint packs, using
 * the com.tapjoy classes on the test classpath. Those classes answer banner requests by posting to
 * the main looper. The GL view is child 0 of mLayout, so a banner on screen is child 1. idle()
 * runs the posted answers and lets the 300 ms needed for hiding to finish pass.
 */
package com.norlania.DoodleFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.tapjoy.VGStoreItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TapjoyWrapperTest extends GameTestBase
{
	/**
	 * Paired by index with HINTS: each pack name credits the hint count at the same position.
	 */
	private static final String[] PACKS = {"20 additional hints", "50 additional hints", "150 additional hints"};
	private static final int[] HINTS = {20, 50, 150};

	/** The banner on screen, or null. */
	private View banner()
	{
		return activity.mLayout.getChildCount() > 1 ? activity.mLayout.getChildAt(1) : null;
	}

	private View showAd()
	{
		TapjoyWrapper.showAd();
		idle(0);
		return banner();
	}

	@Test
	public void anAdAskedForShowsWhenItArrivesAndIsRemovedWhenHidden()
	{
		TapjoyWrapper.showAd();
		// The answer is posted to the main looper, so no banner exists until idle(0) delivers it.
		assertEquals(null, banner());
		idle(0);

		View banner = banner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The 320x50 banner is scaled to the full display width, for example a 480 px wide display
		// gives 50 * 480 / 320 = 75 px.
		assertEquals(50 * activity.getWindowManager().getDefaultDisplay().getWidth() / 320, banner.getLayoutParams().height);
		assertSame(banner, showAd());

		TapjoyWrapper.hideAd();
		assertSame(banner, banner());
		// Hiding leaves the banner in place until 300 ms have passed.
		idle(300);
		assertEquals(null, banner());

		// Once the old banner is removed, the next showAd puts up a newly answered view.
		assertNotSame(banner, showAd());
	}

	@Test
	public void afterSlideDownTheBannerShowsAtTheBottomPosition()
	{
		TapjoyWrapper.setBottomPositionOffY(400);
		TapjoyWrapper.slideDownAd();

		assertEquals(400, ((RelativeLayout.LayoutParams) showAd().getLayoutParams()).topMargin);

		TapjoyWrapper.slideUpAd();
		idle(300);
		assertEquals(0, ((RelativeLayout.LayoutParams) banner().getLayoutParams()).topMargin);
	}

	@Test
	public void anAdArrivingWhileOneShowsReplacesIt()
	{
		showAd();
		View next = new View(activity);

		// Calling the notifier directly acts as a second ad arriving while the first one is shown.
		TapjoyWrapper.instance().getDisplayAdResponse(next);
		idle(300);

		assertEquals(2, activity.mLayout.getChildCount());
		assertSame(next, banner());
	}

	@Test
	public void aFailedLoadHidesTheAdAndTheNextLoadAsksAgain()
	{
		showAd();

		TapjoyWrapper.instance().getDisplayAdResponseFailed("no fill");
		idle(300);
		assertEquals(null, banner());

		TapjoyWrapper.loadAd();
		idle(0);
		TapjoyWrapper.showAd();
		assertTrue(banner() != null);
	}

	@Test
	public void aPurchaseInTheStoreCreditsItsPackOnce()
	{
		TapjoyWrapper.showVirtualGoods();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		TapjoyWrapper store = TapjoyWrapper.instance();
		for (String pack : PACKS)
		{
			// Each pack passes through init, success and download, yet the engine gets a single
			// update for each pack, three in all.
			store.onPurchaseInit(new VGStoreItem(pack, 1));
			store.onPurchaseSuccessful(new VGStoreItem(pack, 1));
			store.onDownLoad(new VGStoreItem(pack, 1));
		}

		assertEquals(List.of("updateHintsCount(20)", "updateHintsCount(50)", "updateHintsCount(150)"), engine());
	}

	@Test
	public void aDownloadCreditsEachOwnedPackAndAnUnknownItemNothing()
	{
		TapjoyWrapper store = TapjoyWrapper.instance();
		for (int i = 0; i < PACKS.length; i++)
		{
			// numberOwned scales the credit, for example 2 owned of the 50 pack gives
			// updateHintsCount(100).
			store.onDownLoad(new VGStoreItem(PACKS[i], 2));
			assertEquals("updateHintsCount(" + 2 * HINTS[i] + ")", engine().get(i));
		}
		// An unknown name credits nothing, so the log stays at three entries.
		store.onDownLoad(new VGStoreItem("Extra pencil", 3));
		store.onPurchaseSuccessful(new VGStoreItem("Extra pencil", 1));

		assertEquals(3, engine().size());
	}
}
