/*
 * Runs one match on the pitch: it sets up the field, ball and two players, then each frame drives
 * a countdown, a game step and the referee. The game step depends on mode: with a bot, both
 * players are simulated locally; as network host, local input and the client's packet both go
 * through licz and the resulting positions are sent out; as client, it only sends its input and
 * copies the positions it receives. After the mode branch, Sedzia.update scores goals and times
 * the match, and a return of 1 sends everyone back to the start positions.
 */
package com.velvalix.pocketball;

import java.util.Arrays;

public class Plansza {
	//Współrzędne
	float szerokoscBoiska = Gra.WIDTH;
	float wysokoscBoiska = Gra.HEIGHT;
	float xGraczPocz = szerokoscBoiska / 5f;
	float yGraczPocz = wysokoscBoiska / 2;
	float rGracz = 0.2f;
	float rKopaGracz = rGracz + 0.01f;
	float xGracz2Pocz = szerokoscBoiska-xGraczPocz;
	float yGracz2Pocz = yGraczPocz;
	float xPilkaPocz = szerokoscBoiska / 2;
	float yPilkaPocz = wysokoscBoiska / 2;
	float rPilka = 0.12f;
	float marginesBoiskaPion = 0.45f;
	float marginesBoiskaPoziom = 0.6f;
	float marginesAutPion = 0.4f;
	float marginesAutPoziom = 0.25f;
	float mAutPion = marginesAutPion + marginesBoiskaPion;
	float mAutPoziom = marginesAutPoziom + marginesBoiskaPoziom;
	float rSlupka = 0.06f;
	float szerokoscBramki = wysokoscBoiska / 4f;
	float liniaRozpoczecie1 = szerokoscBoiska / 2.5f;
	float liniaRozpoczecie2 = szerokoscBoiska - liniaRozpoczecie1;
	float rozmiarKropka = 0.1f;
	
	//Obiekty
	public int odliczanie = 999; //999 - odliczanie jeszcze nie wystartowało
	private float odliczanieUpdate;
	private Ball pilka;
	private Gracz player;
	private Gracz player2;
	public Sedzia sedzia;
	private boolean ustawioneLimity;
	private GraEkrany ekran;

	public Plansza(GraEkrany ekran) {
		this.ekran = ekran;
		// The ball must exist before the players, because both Gracz objects are given a reference
		// to it.
		pilka = new Ball(xPilkaPocz, yPilkaPocz, rPilka); //potrzebny wcześniej
		player = new Gracz(xGraczPocz, yGraczPocz, rGracz, rKopaGracz, pilka,true, this);	
		player2 = new Gracz(xGracz2Pocz, yGracz2Pocz, rGracz, rKopaGracz, pilka,false, this);	
		Gra.fizyka.dodajBoisko(szerokoscBoiska, wysokoscBoiska,marginesAutPion, marginesAutPoziom,mAutPion, mAutPoziom, rSlupka, szerokoscBramki);
		pilka.setBody(Gra.fizyka.dodajPilke(xPilkaPocz, yPilkaPocz, rPilka));

		// The referee's goal lines are the pitch's inner horizontal margins, mAutPoziom from each
		// side.
		sedzia = new Sedzia(ekran, mAutPoziom, szerokoscBoiska - mAutPoziom);
	}

	public void ustawPoczatek() {
		// Restoring the 999 sentinel makes the next update restart the countdown, and clearing
		// ustawioneLimity lets a client read the limits again.
		odliczanie = 999;
		ustawioneLimity = false;
		ustawPozycje();
		sedzia.reset();
		Gra.input.reset();
	}
	
	private void ustawPozycje() { //ustawia graczy i piłkę na pozycjach startowych
		player.cialo.setTransform(xGraczPocz, yGraczPocz, 0f);
		player.cialo.setLinearVelocity(0f, 0f);
		player.kontaktZPilka = false;
		player2.cialo.setTransform(xGracz2Pocz, yGracz2Pocz, 0f);
		player2.cialo.setLinearVelocity(0f, 0f);
		player2.kontaktZPilka = false;
		pilka.getBody().setTransform(xPilkaPocz, yPilkaPocz, 0);
		pilka.getBody().setLinearVelocity(0, 0);
		// The logical x and y are set as well as the body, so the referee and the network packets
		// see the start position right away.
		pilka.x = xPilkaPocz;
		pilka.y = yPilkaPocz;
	}

	public void update(float delta) {
		byte[] dane;
		
		// On the first frame the countdown runs 3, 2, 1, 0, -1 at one step per second of Gra.czas,
		// so play starts about four seconds later.
		if (odliczanie == 999) {
			odliczanie = 3;
			odliczanieUpdate = Gra.czas;
			ekran.dzwiek.graj("odliczanie");
			if (Gra.siec.czyHost==false && Gra.czyZBotem==false) { //klient w grze sieciowej ma zamienione strony
				player2.cialo.setTransform(xGraczPocz, yGraczPocz, 0f);
				player.cialo.setTransform(xGracz2Pocz, yGracz2Pocz, 0f);
			}
		}
		if (odliczanie > -1) { //odliczanie przed rozpoczęciem gry
			if (Gra.czas - odliczanieUpdate >= 1) {
				odliczanie--;
				odliczanieUpdate = Gra.czas;
				if (odliczanie > 0)
					ekran.dzwiek.graj("odliczanie");
				else if (odliczanie == 0)
					ekran.dzwiek.graj("poczatek");
			}
		} else if (Gra.czyZBotem == false) { //gra sieciowa
			// The host is the authority: both players' inputs are applied here and the ball is
			// simulated only on this side.
			if (Gra.siec.czyHost == true) { //Jako host gracz1 wylicza grę
				dane = player.updateCzlowiek();
				licz(dane, player, false);
				dane = Gra.siec.odbierz();
				if (dane != null)
					licz(dane, player2, false);
				Gra.siecProblem = (dane == null) ? Gra.siecProblem + 1 : 0; //klatki bez pakietu od klienta
				pilka.update();
				player.autoStrzal = OpcjeEkran.autoStrzal;
				player2.autoStrzal = false;
				if  (dane != null){
					// Byte 16 of the client's packet carries its auto-kick setting.
					if (dane[16] == 1)
						player2.autoStrzal = true;
				}
					

				//wyślij współrzędne wszystkich do klienta
				byte[] wysylka = new byte[128];
				Arrays.fill(wysylka, (byte) 0);
				// The six coordinates are stored at offsets 4 bytes apart, starting at 51, in the
				// decimal digit format of spakujLiczbe.
				wysylka = spakujLiczbe(wysylka, pilka.x, 51);
				wysylka = spakujLiczbe(wysylka, pilka.y, 55);
				wysylka = spakujLiczbe(wysylka, player.x, 59);
				wysylka = spakujLiczbe(wysylka, player.y, 63);
				wysylka = spakujLiczbe(wysylka, player2.x, 67);
				wysylka = spakujLiczbe(wysylka, player2.y, 71);
				wysylka[6] = 6; //znacznik pakietu ze współrzędnymi
				wysylka[7] = 6;
				wysylka[8] = 6;
				wysylka[3] = 5; //znacznik limitu goli i czasu
				wysylka[4] = (byte) OpcjeEkran.iloscGoli;
				wysylka[5] = (byte) OpcjeEkran.iloscCzasu;
				// The match time is sent as whole minutes and seconds, so for example 125.7 s goes
				// out as 2 and 5.
				wysylka[9] = (byte) (sedzia.czasPartii / 60);
				wysylka[10] = (byte) (sedzia.czasPartii % 60);
				
				Gra.siec.wyslijUDP(wysylka);
			}
			else { //klient wysyła swoje sterowanie i odbiera stan gry od hosta
				dane = player2.updateCzlowiek();
				// The client's auto-kick flag goes in byte 16 so the host can apply it to player2.
				dane[16] = 0;
				if (OpcjeEkran.autoStrzal)
					dane[16] = 1;
				Gra.siec.wyslijUDP(dane);
				dane = Gra.siec.odbierz();
				Gra.siecProblem = (dane == null) ? Gra.siecProblem + 1 : 0; //klatki bez pakietu od hosta
				if (dane != null) {
					// The mapping is crossed: the host's player goes into player2 and the host's
					// player2, the client's own character, goes into player, which matches the
					// side swap made when the countdown starts.
					if (dane[6] == 6 && dane[7] == 6 && dane[8] == 6) { //pakiet ze współrzędnymi
						pilka.x = rozpakuj(dane, 51);
						pilka.y = rozpakuj(dane, 55);
						pilka.getBody().setTransform(pilka.x, pilka.y, 0);
						player2.x = rozpakuj(dane, 59);
						player2.y = rozpakuj(dane, 63);
						player2.cialo.setTransform(player2.x, player2.y, 0f);
						player.x = rozpakuj(dane, 67);
						player.y = rozpakuj(dane, 71);
						player.cialo.setTransform(player.x, player.y, 0f);
						sedzia.czasPartii = (dane[9]*60) + (dane[10]);
					}
					// Limits are taken only from the first packet marked 5 at byte 3, and after
					// that they are ignored until ustawPoczatek.
					if  (ustawioneLimity==false && dane[3]==5) { //do zapisania limitu czasu i goli
						sedzia.ustawGoleICzas(dane[4], dane[5]);
						ustawioneLimity=true;
					}
				}
			}
		

		}
		else { //w grze offline z botem
			dane = player.updateCzlowiek();
			licz(dane, player, false);
			if (sedzia.czyGol == false && sedzia.czyKoniec == false) { //bot stoi po golu i po końcu meczu
				dane = player2.updateBot();
				licz(dane, player2, true);
			}
				
			pilka.update();
		}

		int wynikSedziego = sedzia.update(delta, pilka.x);
		if (wynikSedziego == 1) { //po golu powrót na pozycje startowe
			ustawPozycje();
		}
		// The match clock starts as soon as the ball body is off its exact start point, which
		// ustawPozycje sets precisely.
		if (sedzia.czyRozpoczete == false) { //ruszenie piłki rozpoczyna grę
			if (pilka.getBody().getPosition().x!=xPilkaPocz || pilka.getBody().getPosition().y!=yPilkaPocz)
				sedzia.zacznij();
		}		

		player.updatePozycje();
		Gra.input.graczX = player.x;
		Gra.input.graczY = player.y;
		player2.updatePozycje();
	}
	
	/**
	 * Adds up the stored digits, with digit i weighted by 10^-i, so bytes 3, 4, 7 give 3 + 0.4 +
	 * 0.07 = 3.47.
	 */
	private float rozpakuj(byte[] dane, int index) {
		float wynik = 0f;
		for (int i=0; i<Siec.DLUGOSC_PAKIETU_WSPOLRZEDNYCH; i++)
			wynik += dane[index+i]*Math.pow(10, -i);
		return wynik;
	}
	
	/**
	 * Digit i is the units digit of liczba times 10^i, so 3.47 becomes 3, 4, 7 and so on; only the
	 * units digit of the integer part is kept, so values from 0 up to below 10 survive the round
	 * trip.
	 */
	private byte[] spakujLiczbe(byte[] dane, float liczba, int indexPoczatku) {
		for (int i=0; i<Siec.DLUGOSC_PAKIETU_WSPOLRZEDNYCH; i++)
			dane[i+indexPoczatku] = zwrocCyfre(liczba, -i);
		return dane;
	}
	
	private byte zwrocCyfre(float liczba, int ktora) {
		return (byte) (( (int) (liczba / (Math.pow(10, ktora)) )) % 10);
	}
	
	/**
	 * Bytes 11 to 14 push the player at 90, 0, 270 and 180 degrees, byte 15 is the kick key. Force
	 * is added only while the speed is below predkoscMax, and several directions can add up in one
	 * frame.
	 */
	public void licz(byte[] in, Gracz gracz, boolean bot) {

		//PORUSZANIE
		if (gracz.cialo.getLinearVelocity().len() < gracz.predkoscMax) {
			if (in[11] == 1) {
				gracz.sila.setAngle(90f);
				gracz.cialo.applyForceToCenter(gracz.sila, true);
			}
			if (in[12] == 1) {
				gracz.sila.setAngle(0f);
				gracz.cialo.applyForceToCenter(gracz.sila, true);
			}
			if (in[13] == 1) {
				gracz.sila.setAngle(270f);
				gracz.cialo.applyForceToCenter(gracz.sila, true);
			}
			if (in[14] == 1) {
				gracz.sila.setAngle(180f);
				gracz.cialo.applyForceToCenter(gracz.sila, true);
			}
		}
		
		
		byte poprzedniStrzal = gracz.klawiszStrzal;
		if (in[15] == 1)
			gracz.klawiszStrzal = 1;
		else
			gracz.klawiszStrzal = 0;
		// czyStrzelam is set only when the key goes from released to pressed, and the kick clears
		// it, so holding the key kicks only once.
		if (gracz.klawiszStrzal != poprzedniStrzal) {
			if (gracz.klawiszStrzal == 1)
				gracz.czyStrzelam = true;
			else
				gracz.czyStrzelam = false;
		}

		//KOPANIE
		if (gracz.kontaktZPilka && gracz.czyStrzelam  ||
				!bot && Gra.czas > gracz.ostatniKop + 0.5f && gracz.kontaktZPilka && gracz.autoStrzal)
		{
			gracz.czyStrzelam = false;
			gracz.ostatniKop = Gra.czas;
			// The kick is aimed from the player's centre at the ball's centre, with atan2
			// converted to degrees for Vector2.setAngle.
			float kat = (float) (Math.atan2(pilka.y - gracz.y, pilka.x - gracz.x) * 180 / Math.PI);
			gracz.silaKopa.setAngle(kat);
			pilka.getBody().applyForceToCenter(gracz.silaKopa, true);
			ekran.dzwiek.graj("kop");
		}

		//LINIE ROZPOCZĘCIA
		if (sedzia.czyRozpoczete == false) {
			if (sedzia.przyPilce1) {
				if (gracz.druzyna == false) {	
					if (gracz.cialo.getPosition().x - gracz.r < liniaRozpoczecie2) {
						gracz.cialo.setTransform(liniaRozpoczecie2 + gracz.r, gracz.cialo.getPosition().y, 0); //Do linii
						gracz.cialo.setLinearVelocity(0, gracz.cialo.getLinearVelocity().y); //Stop
					}
				}
				else if (gracz.druzyna == true) {
					if (gracz.cialo.getPosition().x + gracz.r > liniaRozpoczecie2) {
						gracz.cialo.setTransform(liniaRozpoczecie2 - gracz.r, gracz.cialo.getPosition().y, 0); //Do linii
						gracz.cialo.setLinearVelocity(0, gracz.cialo.getLinearVelocity().y); //Stop
					}
				}
			}
			else if (sedzia.przyPilce1 == false) {
				if (gracz.druzyna == true) {
					if (gracz.cialo.getPosition().x + gracz.r > liniaRozpoczecie1) {	//Teraz odwrotnie
						gracz.cialo.setTransform(liniaRozpoczecie1 - gracz.r, gracz.cialo.getPosition().y, 0);
						gracz.cialo.setLinearVelocity(0, gracz.cialo.getLinearVelocity().y);
					}
				}
				else if (gracz.druzyna == false) {
					if (gracz.cialo.getPosition().x - gracz.r < liniaRozpoczecie1) {
						gracz.cialo.setTransform(liniaRozpoczecie1 + gracz.r, gracz.cialo.getPosition().y, 0);
						gracz.cialo.setLinearVelocity(0, gracz.cialo.getLinearVelocity().y);
					}
				}		
			}
		}
		
		// Copy the physics position into x and y last, after any clamping, so the packets and the
		// referee use the final position.
		gracz.x = gracz.cialo.getPosition().x;
		gracz.y = gracz.cialo.getPosition().y;
	}
	
	public String wspolrzedneGracz() {
		return "graczX="+player.x+" "+"graczY="+player.y;
	}
	
	public String wspolrzednePilka() {
		return "pilkaX="+pilka.x+" "+"pilkaY="+pilka.y;
	}

	public Gracz getGracz() {
		return player;
	}
	
	public Gracz getGracz2() {
		return player2;
	}
	
	public Ball getPilka() {
		return pilka;
	}
}
