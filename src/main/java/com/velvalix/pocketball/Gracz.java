/*
 * A player linked to a Box2D body, together with the two sources of its per-frame controls.
 * updateCzlowiek and updateBot both return a fresh 128-byte array in which indices 11, 12, 13, 14
 * and 15 mean up, right, down, left and shoot. updateBot measures the angles, in degrees from 0 to
 * 360, to the ball and to the centre of the goal it attacks. It steers toward the ball, or toward
 * a point beside it when the ball is on the wrong side, and shoots only when touching the ball
 * with both angles in the same whole degree. updatePozycje copies the body position into x and y.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.Arrays;

public class Gracz {
	
	public float x;
	public float y;
	public float katDoPilki;
	public float katDoSrodkaBramki;
	public boolean autoStrzal;
	/**
	 * Gra.czas value of the bot's last shot; it drives the rate limit in updateBot.
	 */
	private float bCzasOstatniegoStrzalu = 0;
	private final float bCzestotliwoscStrzalow = 0.5f;//co ile sekund moze wykonac strza³
	/**
	 * Distance by which the bot's aim point is moved from the ball when the ball is behind it.
	 */
	private float bPunktNabiegu = 0.2f;
	private Ball pilka;
	private Plansza plansza;
	public Body cialo;
	public final Vector2 silaKopa;
	public final Vector2 sila;
	public boolean czyStrzelam;
	public boolean kontaktZPilka;
	public final float predkoscMax;
	public final boolean druzyna; // true - lewa, false - prawa
	public float r;
	public byte klawiszStrzal;
	public float ostatniKop;
	/**
	 * Horizontal offset added to x before comparing with the aim point: +r for the left team and
	 * -r for the right team. The bot therefore stops about one radius on its own side of the
	 * target.
	 */
	private float bPrzesuniecieSrodka;

	public Gracz( float wspx, float wspy, float promien, float promienKopa, Ball ball, boolean ktoraDruzyna, Plansza map ) {
		pilka = ball;
		plansza = map;
		x = wspx;
		y = wspy;
		cialo = Gra.fizyka.dodajGracza(wspx, wspy, promien, promienKopa);
		cialo.setUserData(this);
		silaKopa = new Vector2(7,0);
		sila = new Vector2(0.18f, 0f);
		sila.setAngle(0); 
		czyStrzelam = false;
		kontaktZPilka = false;
		predkoscMax = 3.1f;
		druzyna = ktoraDruzyna;
		r = promien;
		klawiszStrzal = 0;
		ostatniKop = 0;
		if (druzyna) {
			bPrzesuniecieSrodka = r;
		} else {
			bPrzesuniecieSrodka = -r;
		}
	}
	
	public void updatePozycje() {
		x = cialo.getPosition().x;
		y = cialo.getPosition().y;
	}
	

	public byte[] updateBot() {
		byte[] zwroc = new byte[128];
		Arrays.fill(zwroc, (byte) 0);
		Vector2 punkt = new Vector2(pilka.x, pilka.y);
		float srodekBramkiX;
		if (druzyna) {
			// The left team attacks the goal at x = szerokoscBoiska and the right team the goal at
			// x = 0.
			srodekBramkiX = plansza.szerokoscBoiska;
		} else {
			srodekBramkiX = 0;
		}
		// atan2 gives -180..180 degrees; the next lines shift negative values into 0..360. For
		// example, a ball straight above the player gives 90.
		katDoSrodkaBramki = (float) ( (Math.atan2(plansza.wysokoscBoiska/2f-y, srodekBramkiX - x)) * 180f / Math.PI );
		katDoPilki = (float) ( (Math.atan2(pilka.y-y, pilka.x - x)) * 180f / Math.PI );
		if (katDoSrodkaBramki < 0) {katDoSrodkaBramki += 360; }
		if (katDoPilki < 0) { katDoPilki += 360; }
		boolean pilkaZtylu = false;
		// True when the ball lies toward the player's own goal: a larger x for the right team, a
		// smaller x for the left team. The aim point then moves 0.2 further that way and 0.2
		// toward the player's y.
		float nabieg = druzyna ? -bPunktNabiegu : bPunktNabiegu;
		if (druzyna ? (katDoPilki > 90 && katDoPilki < 270) : (katDoPilki < 90 || katDoPilki > 270)) { //jezeli pi³ka jest za bocie (mniej wiecej)
			pilkaZtylu = true;
			if (pilka.y > y) {
				punkt.set(pilka.x+nabieg, pilka.y-bPunktNabiegu);
			} else {
				punkt.set(pilka.x+nabieg, pilka.y+bPunktNabiegu);
			}
		}
		// Above predkoscMax (3.1) no key is set, so a fast player returns an all-zero array.
		if (cialo.getLinearVelocity().len() < predkoscMax) {
			//góra/dó³
			if ((!pilkaZtylu) && (pilkaZtylu || kontaktZPilka) ) {
				
				// The left team compares the angles turned by 180, mirroring the right team's rule.
				if (druzyna ? (katDoPilki+180)%360 > (katDoSrodkaBramki+180)%360 : katDoPilki < katDoSrodkaBramki) {
					// This branch runs only when the ball is in front and touching, since the
					// condition reduces to !pilkaZtylu && kontaktZPilka. Up or down is then chosen
					// from the two angles, not from the aim point.
					zwroc[11] = 1;
				} else {
					zwroc[13] = 1;
				}
				
			} else {
				// Otherwise the bot follows the aim point vertically; an equal y presses neither
				// key.
				if (punkt.y < y) {
					zwroc[13] = 1;
				}
				else if (punkt.y > y) {
					zwroc[11] = 1;
				}
			}
			// lewo/prawo
			if (punkt.x < x+bPrzesuniecieSrodka) { 
				// Example: a left-team player with r = 0.3 and the aim point at x = 5 holds right
				// (12) until x reaches 4.7.
				zwroc[14] = 1;
			}
			else if (punkt.x > x+bPrzesuniecieSrodka) { 
				zwroc[12] = 1;
			}
			//strza³
			boolean odpowiedniKat = false;
			// Truncation to whole degrees: 45.2 and 45.9 match, but 44.9 and 45.1 do not.
			if ( (int) (katDoPilki) == (int) (katDoSrodkaBramki)) {
				odpowiedniKat = true;
			}
			// Shots need contact with the ball, the matching angle, and more than 0.5 since the
			// previous shot by Gra.czas.
			if (kontaktZPilka && Gra.czas-bCzasOstatniegoStrzalu > bCzestotliwoscStrzalow && odpowiedniKat) {
				bCzasOstatniegoStrzalu = Gra.czas;
				zwroc[15] = 1;
			}
		}
		return zwroc;
	}
	
	public byte[] updateCzlowiek() {
		// This mapping fixes the meaning of the indices that updateBot also sets.
		byte[] zwroc = new byte[128];
		Arrays.fill(zwroc, (byte) 0);
		if (Gra.input.gora) { zwroc[11] = 1; }
		if (Gra.input.prawo) { zwroc[12] = 1; }
		if (Gra.input.dol) { zwroc[13] = 1; }
		if (Gra.input.lewo) { zwroc[14] = 1; }
		if (Gra.input.strzal) { zwroc[15] = 1; }
		return zwroc;
	}
	
	public Body getCialo() {
		return cialo;
	}
}
