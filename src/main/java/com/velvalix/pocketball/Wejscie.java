package com.velvalix.pocketball;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Turns keys, touches and tilt into four direction flags plus strzal. rodzajSterowania: 1 in situ,
 * 2 accelerometer, 3 player-to-finger direction, 4 fixed joystick.
 */
public class Wejscie implements InputProcessor{
	
	
	private GraEkrany ekran;
	
	public float sterowaniePromien; // promien obszaru (sterowanie dotykowe)
	public Vector3 sterowanieSrodek;  //wspolrzedne srodka sterowania
	
	
	public boolean dol; //sterowanie
	public boolean gora; 
	public boolean lewo;
	public boolean prawo;
	public boolean strzal;
	
	public Vector3 palec; //polozenie palca/myszy
	public float graczX; //wspolrzedne gracza
	public float graczY; 
	public float katPalecSrodek; //kat miedzy palcem a srodkiem pola sterującego //do sterowania (wybor kierunku)
	
	/**
	 * A tilt beyond ±1.1 on an axis sets a direction; anything inside that band sets none.
	 */
	private float katPrzechylu;

	
	private int IDsterowanieSrodek = -1; // identyfikatory palcow - dla multi touch (-1: zaden palec nie steruje)
	private int IDstrzal;
	
	
	public Wejscie(GraEkrany ekran) {
		katPrzechylu = 1.1f;
		
		this.ekran = ekran;
		
		sterowaniePromien = 0.6f;
		// (-3,-3) marks that no in-situ control centre is active.
		sterowanieSrodek = new Vector3(-3, -3, 0);
		palec = new Vector3();
		
		reset();
		
	}
	
	public void reset() {
		gora = false;
		lewo = false;
		prawo = false;
		dol = false;
		strzal = false;
		
		// The joystick always has its centre at (0.75, 0.75). Modes 2 and 3 leave the centre
		// unchanged.
		if(OpcjeEkran.rodzajSterowania == 4) { //jesli sterowanie na JOYSTICK
			sterowanieSrodek.x = 0.75f;
			sterowanieSrodek.y = 0.75f;
		}
		else if(OpcjeEkran.rodzajSterowania == 1) { //jesli sterowanie in situ
			sterowanieSrodek.x = -3;
			sterowanieSrodek.y = -3;
		}
	}
	
	public void update() {
		if(Gdx.app.getType() == Application.ApplicationType.Android) { //sterowanie dotykowe (do telefonow)
			
			if(OpcjeEkran.rodzajSterowania == 1) { // dotykowe I - INSITU
				if(sterowanieSrodek.x > Gra.WIDTH/2f) { //jesli puszczam palec ze sterowania
					this.sterowanieSrodek.set(-3,-3,0);
					dol = false;
					gora = false;
					prawo = false;
					lewo = false;
				}
		
			}
			else if(OpcjeEkran.rodzajSterowania == 2) { //dotykowe II - AKCELEROMETR
				prawo = false;
				lewo = false;
				dol = false;
				gora = false;
				//sterowanie przechylaniem telefonu
				if(Gdx.input.getAccelerometerX() < -katPrzechylu) {
					gora = true;
				}
				else if(Gdx.input.getAccelerometerX() > katPrzechylu) {
					dol = true;
				}
				if(Gdx.input.getAccelerometerY() < -katPrzechylu) {
					lewo = true;
				}
				else if(Gdx.input.getAccelerometerY() > katPrzechylu) {
					prawo = true;
				}
			}
			else if(OpcjeEkran.rodzajSterowania == 3) { // dotykowe III - kierunek od gracza do palca
				strzal = false;
				dol = false;
				gora = false;
				prawo = false;
				lewo = false;
				if(Gdx.input.isTouched()) {
					palec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
					Gra.camera.unproject(palec);
					// nie dlugosc wiec bez pierwiastka kwadratowego
					this.obliczKat((float) (Math.atan2(palec.y - graczY, palec.x - graczX)*180 / Math.PI));
				}
				
				// Any second finger fires, wherever it touches.
				if(Gdx.input.isTouched(1)) { //wykrywanie czy jest wcisniety drugi palec
						strzal = true;		
				}

			}

		}
	}
	
	
	
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.S || keycode == Keys.DOWN) dol = true;
		if (keycode == Keys.W || keycode == Keys.UP) gora = true;
		if (keycode == Keys.A || keycode == Keys.LEFT) lewo = true;
		if (keycode == Keys.D || keycode == Keys.RIGHT) prawo = true;
		if (keycode == Keys.SPACE) strzal = true;
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Only one branch runs per key. Escape/back is reached only when none of the keys above
		// matched.
		if (keycode == Keys.S || keycode == Keys.DOWN) dol = false;
		else if (keycode == Keys.W || keycode == Keys.UP) gora = false;
		else if (keycode == Keys.A || keycode == Keys.LEFT) lewo = false;
		else if (keycode == Keys.D || keycode == Keys.RIGHT) prawo = false;
		else if (keycode == Keys.SPACE) strzal = false;
		
		//they're used for back button
		else if(keycode == Keys.ESCAPE || keycode == Keys.BACK) { 
			ekran.setScreen(ekran.menuScreen);
	    }
		
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	
	/**
	 * Reused for every touch so no new vector is made each time.
	 */
	Vector3 dotyk = new Vector3();

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		if(OpcjeEkran.rodzajSterowania == 1 || OpcjeEkran.rodzajSterowania == 4) { //jesli sterowanie na in situ lub joystick
			dotyk.set(screenX, screenY, 0);
			Gra.camera.unproject(dotyk); //przeliczenie wspolrzednych ekranu na wspolrzedne swiata
			
			// The right half fires and the left half steers. A touch exactly on the middle line
			// does neither.
			if(dotyk.x > Gra.WIDTH/2f) { //po prawej stronie
				strzal = true;
				// The finger id is stored so only that finger's release clears strzal.
				IDstrzal = pointer;
			} 
			else if (dotyk.x < Gra.WIDTH/2f) { //po lewej stronie
				IDsterowanieSrodek = pointer;
				if(OpcjeEkran.rodzajSterowania == 1) { //insitu
					this.sterowanieSrodek.set(dotyk);
				}
				else if(OpcjeEkran.rodzajSterowania == 4){
					Vector2 ruch = new Vector2(dotyk.x - sterowanieSrodek.x, dotyk.y - sterowanieSrodek.y);
					katPalecSrodek = (float) (Math.atan2(ruch.y,ruch.x)*180 / Math.PI);
					// Dead zone: within half the radius (0.3) of the centre, no direction is held.
					if(ruch.len() > sterowaniePromien / 2) {
						this.obliczKat(katPalecSrodek);
					}
					else {
						dol = false;
						gora = false;
						prawo = false;
						lewo = false;
					}
				}

			}  
		}
		else if(OpcjeEkran.rodzajSterowania == 2) { //jesli sterowanie akcelerometrem
			strzal = true;
		}
		
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(OpcjeEkran.rodzajSterowania == 1 || OpcjeEkran.rodzajSterowania == 4) { //jesli sterowanie na in situ lub joystick
			dotyk.set(screenX, screenY, 0);
			Gra.camera.unproject(dotyk);
			// IDstrzal starts at 0, so the first finger matches it until a finger fires.
			if(pointer == IDsterowanieSrodek) {
				IDsterowanieSrodek = -1;
				prawo = false;
				lewo = false;
				dol = false;
				gora = false;
	
				if(OpcjeEkran.rodzajSterowania == 1) { //jesli sterowanie na in situ
					this.sterowanieSrodek.set(-3,-3,0);
				}
				
			}
			if(pointer == IDstrzal) {
				strzal = false;
			}
			
		}
		else if(OpcjeEkran.rodzajSterowania == 2) { //jesli sterowanie akcelerometrem
			strzal = false;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if(OpcjeEkran.rodzajSterowania == 1 || OpcjeEkran.rodzajSterowania == 4) { //jesli sterowanie na in situ lub joystick
			// Only the finger that went down on the left steers. Dragging does not check the
			// screen half again.
			if(pointer == IDsterowanieSrodek) {
				palec.set(screenX, screenY, 0);
				Gra.camera.unproject(palec);

				Vector2 ruch = new Vector2(palec.x - sterowanieSrodek.x, palec.y - sterowanieSrodek.y);
				katPalecSrodek = (float) (Math.atan2(ruch.y,ruch.x)*180 / Math.PI);			
					if(ruch.len() > sterowaniePromien / 2) {
						this.obliczKat(katPalecSrodek);
					}
					else {
						dol = false;
						gora = false;
						prawo = false;
						lewo = false;
					}

			}
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
	
	// zamiana kata (w stopniach) na jeden z osmiu kierunkow
	private void obliczKat(float katArg) {
			dol = false;
			gora = false;
			prawo = false;
			lewo = false;
			
			if(katArg < 0) {
				katArg += 360;
			}
				
			if(katArg < 22.5f && katArg > 0 || katArg < 360 && katArg > 337.5f) {
				prawo = true;
			}
			else if(katArg < 67.5f && katArg > 22.5f) {
				prawo = true;
				gora = true;
		
			}
			else if(katArg < 112.5f && katArg > 67.5f) {
				gora = true;
			}
			else if(katArg < 157.5f && katArg > 112.5f) {
				gora = true;
				lewo = true;
			}
			else if(katArg < 202.5f && katArg > 157.5f) {
				lewo = true;
			}
			else if(katArg < 247.5f && katArg > 202.5f) {
				lewo = true;
				dol = true;
			}
			else if(katArg < 292.5f && katArg > 247.5f) {
				dol = true;
			}
			else if(katArg < 337.5f && katArg > 292.5f) {
				dol = true;
				prawo = true;
			}
			
	}
	

}
