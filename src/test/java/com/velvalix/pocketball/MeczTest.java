/*
 * Plays a short match against the bot on the running desktop game, then tests the rules under it
 * directly. These are Sedzia scoring and time, the kick-off lines, kick timing, the bot's kick,
 * and how Wejscie maps touches and keys. Most tests run their whole body in one naWatku call, so
 * the game loop cannot step between setup and asserts. They share the static Gra.plansza and
 * Gra.czas with the running game, and set Gra.czas by hand to make the time rules exact.
 */
package com.velvalix.pocketball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.Before;
import org.junit.Test;

// Mecz z botem i zasady, na ktorych stoi: sedzia, linie rozpoczecia, kopniecie, bot, sterowanie
public class MeczTest {

	private GraEkrany ekran;

	@Before
	public void doMenu() throws Exception {
		ekran = Pulpit.start();
		// A one-goal limit makes the first goal end the match, and auto kick is off so that only
		// SPACE kicks.
		Pulpit.naWatku(() -> {
			OpcjeEkran.iloscGoli = 1;
			OpcjeEkran.iloscCzasu = 3;
			OpcjeEkran.rodzajSterowania = 4;
			OpcjeEkran.autoStrzal = false;
			ekran.setScreen(ekran.menuScreen);
			return null;
		});
	}

	@Test
	public void meczZBotem() throws Exception {
		Pulpit.klik(267, 263); // 1 PLAYER
		assertTrue(Pulpit.czekajNa(ekran.graScreen, 1));
		// The countdown runs from 3 down to 0 and becomes -1 when play begins, all within about 5
		// s.
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.odliczanie == 3, 1));
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.odliczanie == 0, 3.5));
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.odliczanie == -1, 1.5));

		// gracz biegnie w prawo do pilki i kopie spacja
		Pulpit.naWatku(() -> Pulpit.wejscie().keyDown(Keys.RIGHT));
		// The key is pressed on the game thread and held until the player touches the ball, then
		// released before the kick.
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.getGracz().kontaktZPilka, 5));
		Pulpit.naWatku(() -> Pulpit.wejscie().keyUp(Keys.RIGHT));
		Pulpit.klawisz(Keys.SPACE);
		// A ball speed above 1 shows that SPACE kicked it. After that the referee counts the match
		// as started and its time runs.
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.getPilka().getBody().getLinearVelocity().len() > 1f, 0.5));
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.sedzia.czyRozpoczete && Gra.plansza.sedzia.czasPartii > 0, 1));

		// pilka za linia bramki niebieskich: gol czerwonych, a przy limicie 1 koniec meczu
		Pulpit.naWatku(() -> {
			// The ball is placed 0.15 past the right goal line at mid-height and stopped, so the
			// next frame finds it in the goal.
			Gra.plansza.getPilka().getBody().setTransform(Gra.WIDTH - Gra.plansza.mAutPoziom + 0.15f, Gra.HEIGHT / 2, 0);
			Gra.plansza.getPilka().getBody().setLinearVelocity(0, 0);
			return null;
		});
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.sedzia.czyGol, 0.5));
		assertEquals(1, Gra.plansza.sedzia.gole1);
		assertEquals(0, Gra.plansza.sedzia.gole2);
		// With a limit of 1, the goal ends the match, and the game then goes back to the menu by
		// itself within 6 s.
		assertTrue(Pulpit.czekaj(() -> Gra.plansza.sedzia.czyKoniec, 4));
		assertTrue(Pulpit.czekajNa(ekran.menuScreen, 6));
	}

	@Test
	public void sedzia() throws Exception {
		Pulpit.naWatku(() -> {
			// A separate Sedzia whose update takes the time step and the ball x. A ball x of 0.7
			// or 7.3 is a goal, 0.5 or 7.5 lies past the goal band and counts nothing, and 4 is
			// open play. ustawGoleICzas(2, 1) sets 2 goals and 1 minute.
			Sedzia s = new Sedzia(ekran, 0.85f, 7.15f);
			s.ustawGoleICzas(2, 1);
			Gra.czas = 100;
			s.zacznij();
			assertEquals(0, s.update(0.5f, 0.5f)); // za pasem bramki
			assertEquals(0, s.update(0.5f, 7.5f));
			assertFalse(s.czyGol);
			// Time sums the steps while play runs: 0.5 + 0.5 = 1.0.
			assertEquals(1f, s.czasPartii, 1e-4);

			s.update(0.1f, 0.7f); // lewa bramka: gol niebieskich, wznawiaja czerwoni
			assertTrue(s.czyGol);
			assertEquals(1, s.gole2);
			assertTrue(s.przyPilce1);
			s.update(0.1f, 0.7f); // przerwa: bez drugiego gola i bez czasu
			assertEquals(1, s.gole2);
			// During the goal break neither goals nor time grow, so the second 0.1 step leaves 1.1
			// s and one goal.
			assertEquals(1.1f, s.czasPartii, 1e-4);
			Gra.czas = 103.5f;
			// The goal came at Gra.czas 100. At 103.5, more than 3 s later, update returns 1 and
			// kick-off is cleared until zacznij is called again.
			assertEquals(1, s.update(0.1f, 4f)); // po 3 s gra dalej
			assertFalse(s.czyRozpoczete);

			s.zacznij();
			s.update(0.1f, 7.3f); // prawa bramka: gol czerwonych, wznawiaja niebiescy
			assertEquals(1, s.gole1);
			assertFalse(s.przyPilce1);

			s.reset(); // limit czasu: 1 minuta
			s.ustawGoleICzas(2, 1);
			s.zacznij();
			// 59.9 s of play is under the 1 minute limit; 0.2 s more makes 60.1 s and ends the
			// match.
			s.update(59.9f, 4f);
			assertFalse(s.czyKoniec);
			s.update(0.2f, 4f);
			assertTrue(s.czyKoniec);
			return null;
		});
	}

	@Test
	public void linieRozpoczeciaIKopniecie() throws Exception {
		Pulpit.naWatku(() -> {
			Plansza p = Gra.plansza;
			p.ustawPoczatek();
			Gracz g1 = p.getGracz(), g2 = p.getGracz2();
			byte[] nic = new byte[128];

			p.sedzia.przyPilce1 = true; // czerwoni przy pilce: linia 0.6 szerokosci
			g1.cialo.setTransform(5f, 2f, 0);
			p.licz(nic, g1, false);
			// A player on the wrong side of the kick-off line is pushed back to touch it. g1 at x
			// 5 ends at the line minus its radius, and g2 at 4.5 ends at the line plus its radius.
			assertEquals(p.liniaRozpoczecie2 - g1.r, g1.x, 1e-4);
			g2.cialo.setTransform(4.5f, 2f, 0);
			p.licz(nic, g2, true);
			assertEquals(p.liniaRozpoczecie2 + g2.r, g2.x, 1e-4);
			p.sedzia.przyPilce1 = false; // niebiescy przy pilce: linia 0.4 szerokosci
			p.licz(nic, g1, false);
			assertEquals(p.liniaRozpoczecie1 - g1.r, g1.x, 1e-4);
			g2.cialo.setTransform(3f, 2f, 0);
			p.licz(nic, g2, true);
			// With the blue side at the ball, g1 is held left of liniaRozpoczecie1, and g2 at 3 is
			// moved to 3.2 plus its radius.
			assertEquals(3.2f + g2.r, g2.x, 1e-4);

			// trzymany klawisz kopie raz
			p.sedzia.czyRozpoczete = true;
			// Byte 15 is the kick input, the same byte the bot test reads its kick from. It stays
			// 1 across both calls to act as a held key.
			byte[] kop = new byte[128];
			kop[15] = 1;
			g1.kontaktZPilka = true;
			g1.autoStrzal = false;
			Gra.czas = 50;
			p.licz(kop, g1, false);
			assertEquals(50f, g1.ostatniKop, 0);
			Gra.czas = 51;
			// A call one second later with the key still held does not kick again, so ostatniKop
			// keeps 50.
			p.licz(kop, g1, false);
			assertEquals(50f, g1.ostatniKop, 0);

			// auto strzal co 0,5 s, nie u bota
			g1.autoStrzal = true;
			// Auto kick measures from ostatniKop. At 51.4, 1.4 s after 50, it kicks; at 51.8 only
			// 0.4 s have passed, so no kick; at 52, 0.6 s later, it kicks again.
			Gra.czas = 51.4f;
			p.licz(nic, g1, false);
			assertEquals(51.4f, g1.ostatniKop, 0);
			Gra.czas = 51.8f;
			p.licz(nic, g1, false);
			assertEquals(51.4f, g1.ostatniKop, 0);
			Gra.czas = 52f;
			p.licz(nic, g1, false);
			assertEquals(52f, g1.ostatniKop, 0);
			g2.autoStrzal = true;
			g2.kontaktZPilka = true;
			// With the third argument true, the bot's side, auto kick is ignored even on contact,
			// so ostatniKop stays 0.
			p.licz(nic, g2, true);
			assertEquals(0f, g2.ostatniKop, 0);
			return null;
		});
	}

	@Test
	public void botStrzela() throws Exception {
		Pulpit.naWatku(() -> {
			Plansza p = Gra.plansza;
			p.ustawPoczatek();
			Gracz bot = p.getGracz2();
			// bot na prawo od pilki, w linii z pilka i srodkiem lewej bramki
			bot.cialo.setTransform(p.xPilkaPocz + 0.3f, p.yPilkaPocz, 0);
			// The position is refreshed after setTransform, before updateBot reads it.
			bot.updatePozycje();
			bot.kontaktZPilka = true;
			Gra.czas = 200;
			byte[] ruch = bot.updateBot();
			assertEquals(1, ruch[15]);
			assertEquals(1, ruch[14]); // w lewo, na pilke
			Gra.czas = 200.3f;
			// 0.3 s after the kick at 200 there is no kick, and 0.6 s after it the bot kicks
			// again. Without ball contact it does not kick at all.
			assertEquals(0, bot.updateBot()[15]); // najwyzej raz na 0,5 s
			Gra.czas = 200.6f;
			assertEquals(1, bot.updateBot()[15]);
			bot.kontaktZPilka = false;
			Gra.czas = 300;
			assertEquals(0, bot.updateBot()[15]);
			return null;
		});
	}

	@Test
	public void osiemKierunkowIMartwaStrefaPada() throws Exception {
		Pulpit.naWatku(() -> {
			// A fresh Wejscie with its joystick centre at x 0.75 in field units. The points below
			// are field coordinates that dotknij turns into pixels.
			Wejscie w = new Wejscie(ekran);
			assertEquals(0.75f, w.sterowanieSrodek.x, 0);
			strzalBezSterowania(w); // pierwszy palec od razu na prawej polowie
			// kierunki co 45 stopni od 10 stopni: prawo, prawo-gora, gora, ... (gora, dol, lewo, prawo)
			boolean[][] oczekiwane = { {false, false, false, true}, {true, false, false, true}, {true, false, false, false},
				{true, false, true, false}, {false, false, true, false}, {false, true, true, false}, {false, true, false, false},
				{false, true, false, true} };
			for (int i = 0; i < 8; i++) {
				double kat = Math.toRadians(45 * i + 10);
				// Each point lies 0.5 from the centre at 45·i + 10 degrees. Diagonals are expected
				// to set two flags and straight directions one.
				dotknij(w, 0.75f + 0.5f * (float) Math.cos(kat), 0.75f + 0.5f * (float) Math.sin(kat));
				assertArrayEquals("kat " + 45 * i, oczekiwane[i], new boolean[] {w.gora, w.dol, w.lewo, w.prawo});
				w.touchUp(0, 0, 0, 0);
			}
			// 0.25 from the centre is inside the dead zone, so no direction flag is set.
			dotknij(w, 0.75f + 0.25f, 0.75f); // martwa strefa: polowa promienia
			assertArrayEquals(new boolean[4], new boolean[] {w.gora, w.dol, w.lewo, w.prawo});
			w.touchUp(0, 0, 0, 0);
			strzalBezSterowania(w); // ten sam palec po sterowaniu

			// klawiatura
			w.keyDown(Keys.W);
			w.keyDown(Keys.LEFT);
			assertTrue(w.gora && w.lewo);
			w.keyUp(Keys.W);
			assertFalse(w.gora);
			return null;
		});
	}

	/**
	 * A first touch on the right half, x 6 (600 pixels), sets strzal. Dragging that same finger
	 * must set no direction, and touchUp releases it so the next check starts clean.
	 */
	private static void strzalBezSterowania(Wejscie w) {
		dotknij(w, 6f, 2f); // prawa polowa: strzal, a przesuniety palec nie steruje
		assertTrue(w.strzal);
		w.touchDragged(610, 285, 0);
		assertArrayEquals(new boolean[4], new boolean[] {w.gora, w.dol, w.lewo, w.prawo});
		w.touchUp(610, 285, 0, 0);
	}

	/**
	 * Turns a field point into a window pixel at 100 pixels per unit, flipping y because window y
	 * grows downward: (6, 2) becomes (600, 280).
	 */
	private static void dotknij(Wejscie w, float x, float y) {
		// wspolrzedne boiska na piksele okna 800x480
		w.touchDown((int) (x * 100), (int) (480 - y * 100), 0, 0);
	}
}
