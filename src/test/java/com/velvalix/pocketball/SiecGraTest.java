/*
 * Plays network matches against the desktop game, with the test acting as the other side through
 * KryoNet directly. A Client plays against the game's host screen and a Server against its client
 * screen, both on 127.0.0.1. The game's 128-byte packets are read and written by index, and liczba
 * decodes positions packed as four decimal digits. The global-address lookup is routed through the
 * JVM proxy settings to a local HTTP server, so the host screen shows 127.0.0.1. A last test
 * checks the packing round trip through reflection.
 */
package com.velvalix.pocketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.EndPoint;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import checkip.IpSerwer;

// Gra sieciowa z pulpitu: test jest drugim graczem (klientem albo hostem) na 127.0.0.1
public class SiecGraTest {

	private GraEkrany ekran;
	private final BlockingQueue<byte[]> odebrane = new LinkedBlockingQueue<byte[]>();
	private Connection polaczenie;

	@BeforeClass
	public static void sprawdzanieIp() throws Exception {
		// The proxy properties send the game's HTTP request for its global address to IpSerwer on
		// port 24680, which answers with the caller's address, 127.0.0.1.
		IpSerwer.start(24680);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "24680");
	}

	@Before
	public void doWyboruSieci() throws Exception {
		ekran = Pulpit.start();
		Pulpit.naWatku(() -> {
			// The 4 goals and 6 minutes come back in bytes 4 and 5 of the host's packets, and auto
			// kick shows up in the client's inputs.
			OpcjeEkran.iloscGoli = 4;
			OpcjeEkran.iloscCzasu = 6;
			OpcjeEkran.autoStrzal = true;
			ekran.setScreen(ekran.menuScreen);
			return null;
		});
		Pulpit.klik(532, 263); // 2 PLAYERS
		assertTrue(Pulpit.czekajNa(ekran.wyborSieciScreen, 1));
	}

	private <T extends EndPoint> T punkt(T punkt) {
		// KryoNet numbers registered classes in registration order, so Pakiet and byte[] must be
		// registered in the same order on both ends for packets to decode.
		punkt.getKryo().register(Pakiet.class);
		punkt.getKryo().register(byte[].class);
		punkt.addListener(new Listener() {
			public void received(Connection c, Object o) {
				if (o instanceof Pakiet) {
					// Runs on the KryoNet thread: it keeps the last connection for replies and
					// queues each packet's bytes for the test thread.
					polaczenie = c;
					odebrane.add(((Pakiet) o).dane);
				}
			}
		});
		punkt.start();
		return punkt;
	}

	private static Pakiet pakiet(byte[] dane) {
		Pakiet p = new Pakiet();
		p.dane = dane;
		return p;
	}

	private static float liczba(byte[] d, int i) {
		// Four bytes per number, read as units, tenths, hundredths and thousandths: 7, 1, 5, 0
		// gives 7.15, and 2, 1, 4, 7 gives 2.147.
		return d[i] + d[i + 1] / 10f + d[i + 2] / 100f + d[i + 3] / 1000f;
	}

	@Test
	public void wyborSieciProwadziDoHostaIKlienta() throws Exception {
		Pulpit.klik(225, 240); // Connect to the host.
		assertTrue(Pulpit.czekajNa(ekran.klientScreen, 1));
		Pulpit.klawisz(Keys.ESCAPE);
		assertTrue(Pulpit.czekajNa(ekran.wyborSieciScreen, 1));
		Pulpit.klik(575, 240); // I am the host.
		assertTrue(Pulpit.czekajNa(ekran.serwerScreen, 1));
		Pulpit.klawisz(Keys.ESCAPE);
		assertTrue(Pulpit.czekajNa(ekran.wyborSieciScreen, 1));
	}

	@Test
	public void hostGraZKlientem() throws Exception {
		Pulpit.klik(575, 240);
		assertTrue(Pulpit.czekajNa(ekran.serwerScreen, 1));
		assertNotNull(Gra.siec.getMojeLokalneIp());
		assertEquals("127.0.0.1", Gra.siec.getMojeGlobalneIp());

		Client klient = punkt(new Client());
		try {
			// The game hosts on TCP port 24601 and UDP port 24602, and connect waits up to 5 s.
			klient.connect(5000, "127.0.0.1", 24601, 24602); // TCP i UDP
			// An empty TCP packet is enough for the host to answer with its limits and start the
			// match.
			klient.sendTCP(pakiet(new byte[128]));
			byte[] limity = odebrane.poll(3, TimeUnit.SECONDS);
			assertEquals(5, limity[3]);
			assertEquals(4, limity[4]);
			assertEquals(6, limity[5]);
			assertTrue(Pulpit.czekajNa(ekran.graScreen, 1));
			assertTrue(Pulpit.czekaj(() -> Gra.plansza.odliczanie == -1, 6));

			// wejscie klienta: w lewo, z auto strzalem
			byte[] wejscie = new byte[128];
			// Byte 14 is left and byte 16 is auto kick. The packet is resent every 20 ms for up to
			// 2 s in case UDP drops it, and the loop stops once both effects are seen.
			wejscie[14] = 1;
			wejscie[16] = 1;
			boolean[] ok = new boolean[3];
			for (int i = 0; i < 100 && !(ok[0] && ok[1]); i++) {
				klient.sendUDP(pakiet(wejscie));
				Thread.sleep(20);
				Pulpit.naWatku(() -> {
					ok[0] |= Gra.plansza.getGracz2().autoStrzal;
					ok[1] |= Gra.plansza.getGracz2().x < 6f;
					ok[2] |= Gra.siecProblem > 5;
					return null;
				});
			}
			assertTrue("auto kick from the client", ok[0]);
			assertTrue("the client's player moves left", ok[1]);
			assertFalse("no connection problem while the client sends", ok[2]);

			// stan gry od hosta: pozycje w czterech cyfrach, limity i czas
			Thread.sleep(1500);
			odebrane.clear();
			klient.sendUDP(pakiet(new byte[128]));
			byte[] stan = odebrane.poll(2, TimeUnit.SECONDS);
			assertNotNull(stan);
			// The state repeats the limits and holds positions from byte 51 in four-byte groups:
			// ball x and y, then gracz x at 59, and gracz2 x and y at 67 and 71.
			assertEquals(6, stan[6]);
			assertEquals(5, stan[3]);
			assertEquals(4, stan[4]);
			Plansza p = Gra.plansza;
			assertEquals(p.getPilka().x, liczba(stan, 51), 0.001);
			assertEquals(p.getPilka().y, liczba(stan, 55), 0.001);
			assertEquals(p.getGracz().x, liczba(stan, 59), 0.001);
			assertEquals(p.getGracz2().x, liczba(stan, 67), 0.001);
			assertEquals(p.getGracz2().y, liczba(stan, 71), 0.001);

			// klient odchodzi: komunikat o problemie z polaczeniem
			klient.close();
			assertTrue(Pulpit.czekaj(() -> Gra.siecProblem > 5, 3));
		} finally {
			klient.stop();
			Pulpit.klawisz(Keys.ESCAPE);
		}
	}

	@Test
	public void klientGraZHostem() throws Exception {
		Server host = punkt(new Server());
		try {
			// The test's server is bound before the game is told to connect.
			host.bind(24601, 24602);
			Pulpit.klik(225, 240);
			assertTrue(Pulpit.czekajNa(ekran.klientScreen, 1));
			Pulpit.klik(400, 407); // pole adresu
			Pulpit.naWatku(() -> {
				for (int i = 0; i < 40; i++) {
					Pulpit.wejscie().keyTyped((char) 8);
					Pulpit.wejscie().keyTyped((char) 127);
				}
				for (char c : "127.0.0.1".toCharArray())
					Pulpit.wejscie().keyTyped(c);
				return null;
			});
			Pulpit.klik(400, 200); // Play
			assertNotNull(odebrane.poll(3, TimeUnit.SECONDS));
			assertTrue(Pulpit.czekajNa(ekran.graScreen, 1));
			// klient ma zamienione strony
			assertTrue(Pulpit.czekaj(() -> Gra.plansza.odliczanie == 3, 1));
			// On the client the two players start in each other's places compared with the host.
			assertEquals(Gra.plansza.xGraczPocz, Pulpit.naWatku(() -> Gra.plansza.getGracz2().cialo.getPosition().x), 0.001);
			assertEquals(Gra.plansza.xGracz2Pocz, Pulpit.naWatku(() -> Gra.plansza.getGracz().cialo.getPosition().x), 0.001);

			// po odliczaniu klient wysyla swoje wejscie (z auto strzalem) i bierze stan od hosta
			byte[] stan = new byte[128];
			// A host state written by hand, with limits in bytes 3 to 5 (7 goals in byte 4, 9
			// minutes in byte 5) and positions from byte 51.
			stan[6] = stan[7] = stan[8] = 6;
			stan[3] = 5;
			stan[4] = 7;
			stan[5] = 9;
			stan[9] = 1;
			stan[10] = 5;
			stan[51] = 1; stan[54] = 5; stan[55] = 0; stan[56] = 9; // pilka (1.005, 0.9)
			stan[59] = 7; stan[60] = 1; stan[61] = 5; // gracz hosta (7.15, 2.147), na linii bramki
			stan[63] = 2; stan[64] = 1; stan[65] = 4; stan[66] = 7;
			stan[67] = 4; stan[68] = 9; stan[69] = 9; stan[70] = 9; stan[71] = 1; // gracz klienta (4.999, 1)
			odebrane.clear();
			// The wait covers the countdown, since the client sends its first input only after it.
			// Auto kick from @Before appears as byte 16.
			byte[] wejscie = odebrane.poll(6, TimeUnit.SECONDS);
			assertNotNull(wejscie);
			assertEquals(1, wejscie[16]);
			// Sent on the connection the listener saved, so the state reaches the game's client.
			polaczenie.sendUDP(pakiet(stan));
			assertTrue(Pulpit.czekaj(() -> Gra.plansza.sedzia.limitGoli == 7, 2));
			Plansza p = Gra.plansza;
			// On the client the host's player slot (59 to 66) fills getGracz2 and the client's
			// slot (67 to 74) fills getGracz, the mirror of the host side. For example, 1, 0, 0, 5
			// gives a ball x of 1.005.
			assertEquals(1.005f, p.getPilka().x, 0.001);
			assertEquals(0.9f, p.getPilka().y, 0.001);
			assertEquals(7.15f, p.getGracz2().x, 0.001);
			assertEquals(2.147f, p.getGracz2().y, 0.001);
			assertEquals(4.999f, p.getGracz().x, 0.001);
			assertEquals(1f, p.getGracz().y, 0.001);
			assertEquals(9, p.sedzia.limitCzasu);
			assertEquals(65f, p.sedzia.czasPartii, 0.5);
			// limity tylko raz na mecz
			stan[4] = 2;
			odebrane.poll(2, TimeUnit.SECONDS);
			polaczenie.sendUDP(pakiet(stan));
			Thread.sleep(300);
			// A later state with a goal limit of 2 is ignored, so limitGoli stays 7.
			assertEquals(7, (int) Pulpit.naWatku(() -> Gra.plansza.sedzia.limitGoli));

			// host znika: komunikat o problemie z polaczeniem
			host.stop();
			host.close();
			assertTrue(Pulpit.czekaj(() -> Gra.siecProblem > 5, 3));
			Pulpit.klawisz(Keys.ESCAPE);
			assertTrue(Pulpit.czekajNa(ekran.menuScreen, 1));

			// bez hosta klient zostaje na swoim ekranie z komunikatem
			Pulpit.klik(532, 263);
			// Without a host, Play keeps the client screen up and writes the error into the
			// stage's first actor, a TextField.
			Pulpit.klik(225, 240);
			Pulpit.klik(400, 200);
			assertEquals(ekran.klientScreen, ekran.getScreen());
			assertEquals("Could not connect to the host.", ((TextField) ((KlientEkran) ekran.klientScreen).stage.getActors().get(0)).getText());
		} finally {
			host.stop();
			Pulpit.klawisz(Keys.ESCAPE);
		}
	}

	@Test
	public void pakowanieLiczbNaKrawedziach() throws Exception {
		// The packing methods are private, so they are reached by reflection on the running
		// Gra.plansza.
		Method pakuj = Plansza.class.getDeclaredMethod("spakujLiczbe", byte[].class, float.class, int.class);
		Method rozpakuj = Plansza.class.getDeclaredMethod("rozpakuj", byte[].class, int.class);
		pakuj.setAccessible(true);
		rozpakuj.setAccessible(true);
		// Zero, both field sizes, and values that need the thousandths digit must all come back
		// within 0.001.
		for (float x : new float[] {0f, Gra.WIDTH, Gra.HEIGHT, 7.999f, 0.001f}) {
			byte[] d = (byte[]) pakuj.invoke(Gra.plansza, new byte[128], x, 51);
			assertEquals(x, (Float) rozpakuj.invoke(Gra.plansza, d, 51), 0.001);
		}
	}
}
