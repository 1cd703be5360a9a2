package com.tapjoy;

/**
 * Stand-in for the Tapjoy SDK's virtual goods store, which can't be had here.
 */
public class TJCVirtualGoods
{
	/**
	 * Told by the store when a purchase starts, when it succeeds and when an owned item is
	 * downloaded.
	 */
	public interface TapjoyDownloadListener
	{
		void onPurchaseInit(VGStoreItem currentItem);

		void onPurchaseSuccessful(VGStoreItem purchasedItem);

		void onDownLoad(VGStoreItem downloadItem);
	}
}
