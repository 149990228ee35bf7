/*
 * Desktop implementation of MiedzyPlatformowyI that Main hands to GraEkrany. The four ad calls do
 * nothing here, and only the connection check does real work.
 */
package com.velvalix.pocketball;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

// na pulpicie nie ma reklam
public class DesktopInterfejs implements MiedzyPlatformowyI {

	@Override
	public void pokazReklameAdMob() {
	}

	@Override
	public void ukryjReklameAdMob() {
	}

	@Override
	public void zaladujChartBoost() {
	}

	@Override
	public void pokazReklameChartBoost() {
	}

	@Override // polaczenie jest, gdy dziala jakis interfejs sieciowy poza petla zwrotna
	public boolean sprawdzPolaczenie() {
		// Stops at the first interface that is up and not loopback. A SocketException is only
		// printed and ends in false, as does a machine with nothing but loopback.
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				if (ni.isUp() && !ni.isLoopback())
					return true;
		} catch (SocketException e) {
			System.out.println(e.getMessage());
		}
		return false;
	}
}
