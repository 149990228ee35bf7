// Stand-in for AdMob's banner AdView (no registry serves the AdMob SDK, and ad services are not
// rebuilt): a plain empty View of its AdSize, so the game view stays visible above it. It loads nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize rozmiar;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		rozmiar = adSize;
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float gestosc = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (rozmiar.getWidth() * gestosc), (int) (rozmiar.getHeight() * gestosc));
	}
}
