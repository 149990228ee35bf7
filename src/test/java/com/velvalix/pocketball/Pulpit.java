/*
 * Test helper that starts the real desktop game through Main and lets tests act on it from the
 * JUnit thread. Every read or input goes through naWatku, which posts the code to the game loop
 * and blocks until it has run. Because of that, tests never touch game state in the middle of a
 * frame. The waiting helpers poll such calls every 20 ms up to a deadline. klik and klawisz send a
 * press and a release as two separate posted calls.
 */
package com.velvalix.pocketball;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Pomocnik testow: gra startuje przez Main (pod Xvfb), a testy dzialaja na watku gry
public class Pulpit {

	/** Uruchamia gre przez Main, raz na JVM, i czeka na pierwszy ekran. */
	public static GraEkrany start() throws Exception {
		// On Linux with an ARM or aarch64 CPU the test is skipped rather than failed, with the
		// message given.
		assumeFalse("gdx 0.9.9 and LWJGL 2.9.0 ship no Linux Arm natives",
				System.getProperty("os.name").startsWith("Linux") && System.getProperty("os.arch").matches("aarch64|arm.*"));
		// The game starts only once per JVM, so later tests reuse the running game and whatever
		// screen and statics it holds.
		if (Gdx.app == null)
			Main.main(new String[0]);
		// Main returns while the game loop runs on its own thread, so this waits up to 20 s for
		// the listener and its first screen.
		assertTrue("the desktop game did not start", czekajTu(() -> ekran() != null && ekran().getScreen() != null, 20));
		return ekran();
	}

	public static GraEkrany ekran() {
		return Gdx.app == null ? null : (GraEkrany) Gdx.app.getApplicationListener();
	}

	/** Wykonuje kod na watku gry, miedzy klatkami, i zwraca wynik. */
	@SuppressWarnings("unchecked")
	public static <T> T naWatku(Callable<T> kod) throws Exception {
		// Slot 0 holds the result and slot 1 any Throwable, and the latch lets the calling thread
		// wait for the posted code.
		Object[] wynik = new Object[2];
		CountDownLatch gotowe = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				wynik[0] = kod.call();
			} catch (Throwable e) {
				wynik[1] = e;
			}
			gotowe.countDown();
		});
		// The test fails if the loop does not run the code within 10 s. An exception from the code
		// is rethrown here as AssertionError, so asserts failing inside naWatku fail the calling
		// test.
		assertTrue("the game thread did not answer", gotowe.await(10, TimeUnit.SECONDS));
		if (wynik[1] != null)
			throw new AssertionError(wynik[1]);
		return (T) wynik[0];
	}

	private static boolean czekajTu(Callable<Boolean> warunek, double sekundy) throws Exception {
		// The deadline is checked only after a false result, so the condition is always tried at
		// least once, even with 0 seconds.
		long koniec = System.currentTimeMillis() + (long) (sekundy * 1000);
		while (!warunek.call()) {
			if (System.currentTimeMillis() > koniec)
				return false;
			Thread.sleep(20);
		}
		return true;
	}

	/** Czeka najwyzej podana liczbe sekund, az warunek sprawdzony na watku gry bedzie prawdziwy. */
	public static boolean czekaj(Callable<Boolean> warunek, double sekundy) throws Exception {
		// Each check is its own naWatku call, so the game can run frames between checks.
		return czekajTu(() -> naWatku(warunek), sekundy);
	}

	public static boolean czekajNa(Screen s, double sekundy) throws Exception {
		return czekaj(() -> ekran().getScreen() == s, sekundy);
	}

	/** Dotyk i puszczenie w punkcie sceny 800x480 (okno ma ten sam rozmiar, y ekranu rosnie w dol). */
	public static void klik(float x, float y) throws Exception {
		// Scene y grows upward and window y downward, so klik(267, 263) touches (267, 217). The
		// down waits until it has run before the up is posted.
		naWatku(() -> wejscie().touchDown((int) x, (int) (480 - y), 0, 0));
		naWatku(() -> wejscie().touchUp((int) x, (int) (480 - y), 0, 0));
	}

	public static void klawisz(int kod) throws Exception {
		naWatku(() -> wejscie().keyDown(kod));
		naWatku(() -> wejscie().keyUp(kod));
	}

	public static InputProcessor wejscie() {
		return Gdx.input.getInputProcessor();
	}
}
