package com.velvalix.pocketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

import java.lang.reflect.Proxy;

import org.junit.Test;

// Siec na samym KryoNet (bez bibliotek libGDX): host i klient na 127.0.0.1
public class SiecTest {

	@Test
	public void odbierzDajeKazdyPakietRaz() throws Exception {
		// gra na pulpicie; adres globalny przez zamkniety port, wiec jego pobranie zawodzi od razu
		Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.class},
				(p, m, a) -> m.getName().equals("getType") ? ApplicationType.Desktop : null);
		// Port 1 is expected to refuse connections, so the HTTP lookup of the global address fails
		// at once and getMojeGlobalneIp stays null.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		Siec host = new Siec(), klient = new Siec();
		try {
			host.czyHost = true;
			host.utworzGniazdo();
			assertNotNull("the local address must not wait on the global one", host.getMojeLokalneIp());
			assertNull(host.getMojeGlobalneIp());

			klient.ustawJegoIp("127.0.0.1");
			klient.utworzGniazdo();
			byte[] dane = new byte[128];
			dane[3] = 5;
			klient.wyslijTCP(dane);
			assertTrue(czekaj(() -> host.czyCosOdebralem));
			assertEquals(5, host.odbierz()[3]);
			// odbierz hands each packet out once, and a second call with nothing new returns null.
			assertNull(host.odbierz());

			// host odpowiada UDP tylko temu, od kogo cos uslyszal od ostatniej wysylki
			dane[3] = 6;
			host.wyslijUDP(dane);
			dane[3] = 7;
			// Only the first UDP send reaches the client. The client has sent nothing since, so
			// the second send has no peer to go to.
			host.wyslijUDP(dane);
			assertTrue(czekaj(() -> klient.czyCosOdebralem));
			// The pause gives a possible second packet time to arrive before the null check.
			Thread.sleep(200);
			assertEquals(6, klient.odbierz()[3]);
			assertNull(klient.odbierz());
		} finally {
			host.zamknijPolaczenie();
			klient.zamknijPolaczenie();
		}
	}

	private static boolean czekaj(java.util.function.BooleanSupplier warunek) throws InterruptedException {
		// Polls every 20 ms for up to 5 s and returns the last result.
		for (int i = 0; i < 250 && !warunek.getAsBoolean(); i++)
			Thread.sleep(20);
		return warunek.getAsBoolean();
	}
}
