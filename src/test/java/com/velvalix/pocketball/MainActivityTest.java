/*
 * Starts MainActivity under Robolectric and checks the Android side without a GL surface. It
 * covers the view layout and window flags the activity builds, how Back treats a full-screen ad,
 * and the platform calls GraEkrany gets through its interfejs field. Native library loading is
 * switched off in the static block before any libGDX class is used.
 */
package com.velvalix.pocketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

// Start na Androidzie (MainActivity) i AndroidInterfejs pod Robolectric, bez powierzchni GL
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static {
		// start aktywnosci nie wola nic natywnego, a libgdx nie ma bibliotek na kazda maszyne
		GdxNativesLoader.disableNativesLoading = true;
	}

	private MainActivity uruchom() {
		// setup() takes the activity through create, start and resume, so the views and the
		// GraEkrany listener exist when the tests read them.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startNaAndroidzie() {
		MainActivity aktywnosc = uruchom();
		ViewGroup tresc = aktywnosc.findViewById(android.R.id.content);
		// One RelativeLayout holds the game view first and adView second, so the banner is drawn
		// over the game and pinned to the bottom edge.
		RelativeLayout layout = (RelativeLayout) tresc.getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertSame(((AndroidGraphics) aktywnosc.getGraphics()).getView(), layout.getChildAt(0));
		assertSame(aktywnosc.adView, layout.getChildAt(1));
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) aktywnosc.adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, p.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		int flagi = aktywnosc.getWindow().getAttributes().flags;
		assertTrue((flagi & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flagi & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		// pierwszy Back zamyka pokazana reklame, drugi zamyka aktywnosc
		aktywnosc.onBackPressed();
		assertFalse(aktywnosc.isFinishing());
		aktywnosc.onBackPressed();
		assertTrue(aktywnosc.isFinishing());
	}

	@Test
	public void uslugiPlatformy() {
		MainActivity aktywnosc = uruchom();
		MiedzyPlatformowyI interfejs = ((GraEkrany) aktywnosc.getApplicationListener()).interfejs;

		interfejs.ukryjReklameAdMob();
		// The main looper is run before each visibility check, so the calls may reach the view
		// through posted work rather than at once.
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, aktywnosc.adView.getVisibility());
		interfejs.pokazReklameAdMob();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, aktywnosc.adView.getVisibility());

		// reklama pelnoekranowa: zaladowana przy otwarciu meczu, pokazana przy zamknieciu
		aktywnosc.onBackPressed(); // zamyka te ze startu
		// Loading and then showing puts a full-screen ad up, and the next Back closes that ad
		// instead of finishing the activity.
		interfejs.zaladujChartBoost();
		interfejs.pokazReklameChartBoost();
		aktywnosc.onBackPressed();
		assertFalse(aktywnosc.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) aktywnosc.getSystemService(Context.CONNECTIVITY_SERVICE);
		// sprawdzPolaczenie follows the active network of ConnectivityManager: a connected Wi-Fi
		// network gives true, and no active network gives false.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(interfejs.sprawdzPolaczenie());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(interfejs.sprawdzPolaczenie());
		// The false result also queues a toast with the text below, which is visible only after
		// the main looper runs.
		ShadowLooper.idleMainLooper();
		assertEquals("Could not connect to internet. Check out your connection.", ShadowToast.getTextOfLatestToast());
	}
}
