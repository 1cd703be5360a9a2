package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK, which can't be had here: banner sizes, "WIDTHxHEIGHT" in dp.
 */
public class TapjoyDisplayAdSize
{
	public static final String TJC_AD_BANNERSIZE_320X50 = "320x50";
}
