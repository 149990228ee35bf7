/*
 * Holds four direction flags and strzal, all false after construction or reset.
 */
package com.velvalix.pocketball;

public class Wyjscie {
	public boolean gora;
	public boolean dol;
	public boolean lewo;
	public boolean prawo;
	
	public boolean strzal;
	
	Wyjscie(){
		reset();
	}
	
	public void reset() {
		gora = false;
		dol = false;
		lewo = false;
		prawo = false;
		strzal = false;
	}

}
