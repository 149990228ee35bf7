package com.velvalix.pocketball;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AndroidApplication {
	
	public AdView adView;
	public Chartboost chartboost;
	private AndroidInterfejs interfejs;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        interfejs = new AndroidInterfejs( this );

        // Keep the screen on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Creating AndroidApplicationConfiguration
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Requests an OpenGL ES 1.x context rather than 2.0.
        cfg.useGL20 = false;
        // Create a layout for the View, in order to hold GL view and ad view
        RelativeLayout layout = new RelativeLayout(this);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // initializeForView returns the game view instead of setting it as the content, so it can
        // share a layout with the banner.
        View gameView = initializeForView(new GraEkrany(interfejs), cfg);
        // Configure the adView for shown it
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        AdRequest request = new AdRequest();
        adView.loadAd(request);
        // View to add in the layout
        layout.addView(gameView);
        
        // Show the adView on top of GL View, at the bottom
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                               RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner is added after the game view, so it is drawn above it and pinned to the
        // bottom edge.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, adParams);
       
        // Set the layout to content view
        setContentView(layout);
        
        // Chartboost must be set up in onCreate before startSession and the interstitial calls
        // below.
        chartboost = Chartboost.sharedChartboost();
        String ID = "YOUR_CHARTBOOST_APP_ID";
        String sign = "YOUR_CHARTBOOST_APP_SIGNATURE";
        chartboost.onCreate(this, ID, sign, null);
     // Notify the beginning of a user session.
        chartboost.startSession();
     // Show an interstitial 
        chartboost.cacheInterstitial();
        // This runs on every onCreate, so an interstitial is requested each time the activity is
        // created.
        chartboost.showInterstitial();
    }
   
	@Override
    public void onDestroy() {
    	super.onDestroy();
        // Each lifecycle callback is forwarded to Chartboost after the superclass call.
        chartboost.onDestroy(this);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
        chartboost.onStart(this);
    }
    
    @Override
    public void onStop() {
    	super.onStop();
        chartboost.onStop(this);
    }
    
    @Override
    public void onBackPressed() {
        // If an interstitial is on screen, close it. Otherwise continue as normal.
        if (chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }
}
