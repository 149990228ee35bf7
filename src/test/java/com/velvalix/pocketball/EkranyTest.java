/*
 * Drives the real desktop game through its menu, options and help screens with simulated clicks
 * and keys, all run on the game thread through Pulpit. Each test starts from the menu, set in
 * @Before, because the game runs once per JVM. Without that, a test would inherit the screen and
 * the static OpcjeEkran values an earlier test left. Clicks are scene points of the 800x480
 * layout, so moving a button means changing these coordinates.
 */
package com.velvalix.pocketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;

// Menu, opcje i pomoc gry z pulpitu
public class EkranyTest {

	private GraEkrany ekran;

	@Before
	public void doMenu() throws Exception {
		ekran = Pulpit.start();
		Pulpit.naWatku(() -> { ekran.setScreen(ekran.menuScreen); return null; });
	}

	@Test
	public void menuProwadziDoEkranow() throws Exception {
		Pulpit.klik(267, 263); // 1 PLAYER
		assertTrue(Pulpit.czekajNa(ekran.graScreen, 1));
		assertTrue(Gra.czyZBotem);
		Pulpit.klawisz(Keys.ESCAPE);
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));

		Pulpit.klik(532, 263); // 2 PLAYERS: na pulpicie zawsze
		assertTrue(Pulpit.czekajNa(ekran.wyborSieciScreen, 1));
		assertFalse(Gra.czyZBotem);
		Pulpit.klawisz(Keys.ESCAPE);
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));
		// Escape from the network choice changes Gra.czyZBotem back to true, not only the screen.
		assertTrue(Gra.czyZBotem);

		Pulpit.klik(110, 115); // opcje
		assertTrue(Pulpit.czekajNa(ekran.opcjeScreen, 1));
		Pulpit.klawisz(Keys.ESCAPE);
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));

		Pulpit.klik(220, 115); // pomoc
		assertTrue(Pulpit.czekajNa(ekran.pomocScreen, 1));
	}

	@Test
	public void menuOtwieraAdresy() throws Exception {
		// xdg-open testu (na PATH z pom.xml) zapisuje otwierane adresy
		File bin = new File("target/bin"), otwarte = new File(bin, "otwarte");
		// The folder is created and the old log deleted, so lines from an earlier run cannot
		// satisfy the count below.
		bin.mkdirs();
		otwarte.delete();
		File xdg = new File(bin, "xdg-open");
		// The script appends its first argument to the file otwarte beside it, and it must be made
		// executable to be run from PATH.
		Files.write(xdg.toPath(), "#!/bin/sh\necho \"$1\" >> \"$(dirname \"$0\")/otwarte\"\n".getBytes());
		xdg.setExecutable(true);
		Pulpit.klik(330, 115); // wiecej
		Pulpit.klik(580, 115); // twitter
		Pulpit.klik(700, 115); // facebook
		// The lines may arrive after the clicks return, so the file is polled every 20 ms, up to
		// 100 times (about 2 s), until it holds three lines.
		for (int i = 0; i < 100 && (!otwarte.exists() || Files.readAllLines(otwarte.toPath()).size() < 3); i++)
			Thread.sleep(20);
		// Compared as sets, so the order of the three lines does not matter and a repeated line
		// would not fail the test.
		assertEquals(new HashSet<String>(Arrays.asList("https://play.google.com/store/apps/developer?id=Example+Developer",
				"http://twitter.com/ExampleDeveloper", "http://www.facebook.com/ExampleDeveloper")),
				new HashSet<String>(Files.readAllLines(otwarte.toPath())));
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 0.1));
	}

	@Test
	public void opcjeZawijajaSieIWracajaPoStarcie() throws Exception {
		Pulpit.klik(110, 115);
		assertTrue(Pulpit.czekajNa(ekran.opcjeScreen, 1));
		// Set on the game thread so that each wrap starts from a known edge. Goals and time step
		// within 1 to 20 and wrap at both ends; control type steps within 1 to 4.
		Pulpit.naWatku(() -> {
			OpcjeEkran.iloscGoli = 1;
			OpcjeEkran.iloscCzasu = 20;
			OpcjeEkran.rodzajSterowania = 4;
			OpcjeEkran.autoStrzal = true;
			return null;
		});
		Pulpit.klik(237, 402); // goli mniej: 1 -> 20
		assertEquals(20, OpcjeEkran.iloscGoli);
		Pulpit.klik(562, 402); // goli wiecej: 20 -> 1
		Pulpit.klik(562, 402);
		assertEquals(2, OpcjeEkran.iloscGoli);
		Pulpit.klik(562, 287); // czasu wiecej: 20 -> 1
		assertEquals(1, OpcjeEkran.iloscCzasu);
		Pulpit.klik(237, 287); // czasu mniej: 1 -> 20
		Pulpit.klik(237, 287);
		assertEquals(19, OpcjeEkran.iloscCzasu);
		Pulpit.klik(612, 167); // sterowanie: 4 -> 1
		assertEquals(1, OpcjeEkran.rodzajSterowania);
		Pulpit.klik(187, 167); // 1 -> 4 -> 3
		Pulpit.klik(187, 167);
		assertEquals(3, OpcjeEkran.rodzajSterowania);
		Pulpit.klik(187, 67); // auto strzal
		assertFalse(OpcjeEkran.autoStrzal);
		Pulpit.klawisz(Keys.ESCAPE); // zapis do OPCJE
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));

		// nowy start gry czyta preferencje
		Pulpit.naWatku(() -> {
			// All four values are spoiled first, so the asserts below pass only if create() reads
			// them back from the saved preferences.
			OpcjeEkran.iloscGoli = OpcjeEkran.iloscCzasu = OpcjeEkran.rodzajSterowania = 0;
			OpcjeEkran.autoStrzal = true;
			ekran.create();
			return null;
		});
		assertEquals(2, OpcjeEkran.iloscGoli);
		assertEquals(19, OpcjeEkran.iloscCzasu);
		assertEquals(3, OpcjeEkran.rodzajSterowania);
		assertFalse(OpcjeEkran.autoStrzal);

		// nastepny mecz bierze nowe limity
		Pulpit.naWatku(() -> { ekran.setScreen(ekran.graScreen); return null; });
		// Entering the match screen hands the option values to the referee: 2 goals and 19 minutes
		// from the clicks above.
		assertEquals(2, Gra.plansza.sedzia.limitGoli);
		assertEquals(19, Gra.plansza.sedzia.limitCzasu);
		Pulpit.klawisz(Keys.ESCAPE);
	}

	@Test
	public void pomocCzteryStrony() throws Exception {
		Pulpit.klik(220, 115);
		assertTrue(Pulpit.czekajNa(ekran.pomocScreen, 1));
		// Each click in the middle turns one page. After three clicks help is still shown and the
		// fourth returns to the menu, which proves four pages.
		for (int i = 0; i < 3; i++)
			Pulpit.klik(400, 240);
		assertTrue(Pulpit.czekajNa(ekran.pomocScreen, 0.2));
		Pulpit.klik(400, 240);
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));

		Pulpit.klik(220, 115); // od pierwszej strony, Escape wraca do menu
		assertTrue(Pulpit.czekajNa(ekran.pomocScreen, 1));
		// This is one click into the help, on the second page; Escape there still goes straight to
		// the menu.
		Pulpit.klik(400, 240);
		Pulpit.klawisz(Keys.ESCAPE);
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));
	}
}
