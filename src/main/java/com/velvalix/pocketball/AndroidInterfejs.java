/*
 * Implements the cross-platform interface on Android by forwarding ad and connectivity requests to
 * the owning MainActivity. Banner visibility changes and the no-connection toast are posted
 * through a Handler bound to the thread that constructed this object, while the interstitial calls
 * go straight to the activity's field.
 */
package com.velvalix.pocketball;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

// za mainActivity dostli reklamy i inne pierdoly
public class AndroidInterfejs implements MiedzyPlatformowyI{
    
    private MainActivity context;
    private Handler handler;

    AndroidInterfejs(MainActivity context){
        this.context = context;
        handler = new Handler();
    }
    
    @Override // wyswietla reklame
    public void pokazReklameAdMob() {    	    	
    	// Posting queues the change on the Handler's thread, so this returns before the banner
    	// actually appears.
    	handler.post(new Runnable(){
    		@Override  
    		public void run() {
    			context.adView.setVisibility(View.VISIBLE);
    		}
    	});
    }
    
    @Override // ukrywa reklame
    public void ukryjReklameAdMob() {
    	handler.post(new Runnable(){
    		@Override  
    		public void run() {
    			context.adView.setVisibility(View.GONE);
    		}
    	});
    }

    @Override // wyswietla reklame
    public void pokazReklameChartBoost() {    	    	
    	context.chartboost.showInterstitial();	
    }
    
    @Override // laduje reklame
    public void zaladujChartBoost() {    	    	
    	context.chartboost.cacheInterstitial();	
    }
    
    
    @Override // sprawdza czy jest polaczenie z internetem
    public boolean sprawdzPolaczenie() {
		// Returns true only when an active network exists and reports connected. Otherwise it
		// queues a long toast and returns false at once, without waiting for the toast.
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()){
			return true;
        } else {
        	handler.post(new Runnable(){
        		@Override  
        		public void run() {
        			Toast.makeText(context, "Could not connect to internet. Check out your connection.", Toast.LENGTH_LONG).show();
        		}
        	});
        	return false;
    	}
    }
    
}
