/*
 * Checks the desktop start through Pulpit: the splash screen comes first, in an 800x480 desktop
 * window with DesktopInterfejs.
 */
package com.velvalix.pocketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

// Start na pulpicie: okno 800x480 z GraEkrany, splash przez 3 s, potem menu
public class MainTest {

	@Test
	public void startNaPulpicie() throws Exception {
		GraEkrany ekran = Pulpit.start();
		assertSame(ekran.splashScreen, ekran.getScreen());
		assertEquals(ApplicationType.Desktop, Gdx.app.getType());
		assertEquals(800, Gdx.graphics.getWidth());
		assertEquals(480, Gdx.graphics.getHeight());
		assertTrue(ekran.interfejs instanceof DesktopInterfejs);

		// The menu must not appear within 2 s but must appear within 3 s more, which brackets the
		// splash time.
		assertFalse(Pulpit.czekajNa(ekran.menuScreen, 2));
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 3));
	}
}
