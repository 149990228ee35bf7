package com.velvalix.pocketball;

// Klasa służąca do implementacji danych funkcji w dana platforme (android, ios, desktop, blackberry itd.)
public interface MiedzyPlatformowyI {

	void pokazReklameAdMob(); //pokaz reklamem z AdMob
	void ukryjReklameAdMob(); //ukryj reklamę z AdMob

	void zaladujChartBoost(); //zaladuj reklame z ChartBoost
	void pokazReklameChartBoost(); //pokaz reklame z ChartBoost

	/**
	 * Returns true when a network connection exists; the menu uses it to allow two-player mode.
	 */
	public boolean sprawdzPolaczenie(); //return true jesli jest polaczenie z siecia


}
