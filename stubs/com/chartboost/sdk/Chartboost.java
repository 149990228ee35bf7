// Stand-in for the Chartboost SDK (no registry serves it, and ad services are not rebuilt): it shows
// nothing and only keeps whether an interstitial is on screen, shown after a cache and closed by Back.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static Chartboost instancja;

	private boolean zaladowana; // interstitial w pamieci
	private boolean pokazana; // interstitial na ekranie

	public static Chartboost sharedChartboost() {
		if (instancja == null)
			instancja = new Chartboost();
		return instancja;
	}

	/**
	 * Every argument is ignored, so unlike the real SDK no delegate callback is ever made.
	 */
	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
	}

	public void startSession() {
	}

	public void cacheInterstitial() {
		zaladowana = true;
	}

	public void showInterstitial() {
		if (zaladowana) {
			zaladowana = false;
			pokazana = true;
		}
	}

	public boolean onBackPressed() {
		if (!pokazana)
			return false;
		pokazana = false;
		return true;
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
