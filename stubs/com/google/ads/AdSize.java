// Stand-in for AdMob's AdSize (no registry serves the AdMob SDK): only the banner size the game asks for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int szerokosc, wysokosc; // w dp

	public AdSize(int szerokosc, int wysokosc) {
		this.szerokosc = szerokosc;
		this.wysokosc = wysokosc;
	}

	public int getWidth() {
		return szerokosc;
	}

	public int getHeight() {
		return wysokosc;
	}
}
