/*
 * Keeps score and time for a match: it detects goals from the ball's x, pauses after each goal,
 * and ends the match on the goal or time limit, then returns to the menu five seconds later.
 */
package com.velvalix.pocketball;

public class Sedzia {
	private float czasPoczatku, czasWbicia, czasKonca;
	public float czasPartii;
	private float liniaBramkowa1;
	private float liniaBramkowa2;
	private final float dlugoscPoGolu;
	private final float dlugoscKonca;
	public boolean czyGol;
	public boolean czyRozpoczete;
	public boolean czyKoniec;
	/**
	 * Tells which team kicks off: true after team 2 scores, false after team 1.
	 */
	public boolean przyPilce1;
	public int gole1,gole2;
	/**
	 * Goal count and minute limits, taken from OpcjeEkran and replaced when a client receives the
	 * host's values.
	 */
	public int limitGoli = OpcjeEkran.iloscGoli, limitCzasu = OpcjeEkran.iloscCzasu;
	private GraEkrany ekran;
	
	
	public Sedzia( GraEkrany ekran, float bramka1, float bramka2 ) {
		reset();
		this.ekran = ekran;
		liniaBramkowa1 = bramka1;
		liniaBramkowa2 = bramka2;
		dlugoscPoGolu = 3;
		czasPoczatku = 0;
		przyPilce1 = true;
		dlugoscKonca = 5;
	}
	
	public void ustawGoleICzas(int gole, int czas) {
		limitGoli = gole;
		limitCzasu = czas;
	}
	
	public void zacznij() {
		// czasPoczatku is set only on the first start, and reset does not clear it.
		if (czasPoczatku == 0)
			czasPoczatku = Gra.czas;
		czyRozpoczete = true;
	}
	
	//zwraca 1, gdy po golu gra toczy się dalej
	public int update( float delta, float ballX ) {
		if (czyKoniec == false ) {
			// Play time stops while a goal pause is running and before kick-off.
			if (czyRozpoczete && czyGol == false) {
				czasPartii = czasPartii + delta; 
				
			}
			if (czyGol == false) {
				// A goal needs the ball within 0.3 units past a goal line; crossing the left line
				// scores for team 2.
				if (ballX < liniaBramkowa1 && ballX > liniaBramkowa1 - 0.3f) {
					if (Gra.czas + 3.5f > czasWbicia) {
						gole2++;
						czyGol = true;
						czasWbicia = Gra.czas;
						przyPilce1 = true;
						ekran.dzwiek.graj("gol");
					}
				}
				else if (ballX > liniaBramkowa2 && ballX < liniaBramkowa2 + 0.3f) {
					if (Gra.czas + 3.5f > czasWbicia) {
						gole1++;
						czyGol = true;
						czasWbicia = Gra.czas;
						przyPilce1 = false;
						ekran.dzwiek.graj("gol");
					}
				}
			}
			// Three seconds after the goal, the match ends if a limit is reached; otherwise
			// returning 1 makes Plansza put everyone back on the start positions.
			if (czyGol && czasWbicia + dlugoscPoGolu < Gra.czas) { //po golu jest dlugoscPoGolu przerwy od wbicia
				czyGol = false;
				czyRozpoczete = false;
				if (gole1 >= limitGoli || gole2 >= limitGoli) {
					czyKoniec = true;
					czasKonca = Gra.czas;
					ekran.dzwiek.graj("koniec");
				}
				else
					return 1;
			}
			// limitCzasu is in minutes and czasPartii in seconds, so a limit of 3 ends the match
			// after 180 s of play.
			if (czasPartii > limitCzasu*60) {
				czyKoniec = true;
				czasKonca = Gra.czas;
				ekran.dzwiek.graj("koniec");
			}
		}
		else { 
			if (czasKonca + dlugoscKonca < Gra.czas)
				ekran.setScreen(ekran.menuScreen);
		}
		return 0;
	}
	
	public void reset() {
		gole1 = 0;
		gole2 = 0;
		czasPartii = 0;
		czasWbicia = 0;
		czyRozpoczete = false;
		czyGol = false;
		czyKoniec = false;
		ustawGoleICzas(OpcjeEkran.iloscGoli, OpcjeEkran.iloscCzasu);
	}
}
