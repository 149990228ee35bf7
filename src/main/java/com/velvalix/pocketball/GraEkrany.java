/*
 * Holds the game's shared graphics, sound and screen objects and draws the pitch and the frame
 * that several screens reuse. create builds the Grafika and Dzwiek holders before any screen, then
 * builds one instance of each screen and opens on the splash screen. rysujBoisko draws the grass,
 * the outlined pitch and goal boxes, the posts, the two kickoff lines and the centre dot, all
 * placed from Plansza measurements. rysujRamke switches the batch to an 800×480 camera and draws
 * the nine-patch frame. dispose frees the atlas and the sounds.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GraEkrany extends Game {

	public Screen menuScreen;
	public Screen wyborSieciScreen;
	public Screen graScreen;
	public Screen klientScreen;
	public Screen serwerScreen;
	public Screen opcjeScreen;
	public Screen pomocScreen;
	public Screen splashScreen;
	public Grafika grafika;
	public Dzwiek dzwiek;
	private OrthographicCamera cam;
	/**
	 * Line thickness, in the same units as the Plansza measurements it is drawn beside.
	 */
	private float gLinii = 0.04f;
	public MiedzyPlatformowyI interfejs;

	public GraEkrany( MiedzyPlatformowyI i ) {
		interfejs = i;
	}
	
	@Override
	public void create() {
		// Lets the Android back key reach the screens' key listeners; KlientEkran, for example,
		// checks Keys.BACK.
		Gdx.input.setCatchBackKey(true);
		
		// These must exist before the screens are built, because screen constructors read grafika
		// (KlientEkran builds its button and text field styles from it).
		grafika = new Grafika();
		dzwiek = new Dzwiek();

		graScreen = new Gra(this);
		menuScreen = new MenuGlowne(this);
		wyborSieciScreen = new WyborSieci(this);
		klientScreen = new KlientEkran(this);
		serwerScreen = new SerwerEkran(this);
		opcjeScreen = new OpcjeEkran(this);
		pomocScreen = new PomocScreen(this);
		splashScreen = new SplashScreen(this);
		
		cam = new OrthographicCamera();
		// Fixed 800×480 view with y pointing up; rysujRamke's numbers assume this size.
		cam.setToOrtho(false, 800, 480);

		setScreen(splashScreen);
	}

	@Override
	public void dispose() {
		grafika.zniszcz();
		dzwiek.zniszcz();
	}

	
	public void rysujRamke(SpriteBatch batch) {
		// Setting the projection inside begin/end flushes what was drawn so far, so the pitch
		// keeps the caller's projection and only the frame and anything drawn after it use this
		// camera.
		batch.setProjectionMatrix(cam.combined);
		// Insets the frame 15 on each side: 15+770+15 = 800 and 15+450+15 = 480.
		grafika.ramka.draw(batch, 15, 15, 770, 450);
	}

	public void rysujBoisko(SpriteBatch batch, Plansza plansza) {
		batch.draw(grafika.murawa1, 0, 0, Gra.WIDTH, Gra.HEIGHT);
		// Pitch outline, inset by mAutPoziom horizontally and mAutPion vertically on both sides.
		rysujLinieProstokat(
			batch,
			grafika.murawa2,
			plansza.mAutPoziom,
			plansza.mAutPion,
			plansza.szerokoscBoiska - plansza.mAutPoziom*2f,
			plansza.wysokoscBoiska - plansza.mAutPion*2f,
			gLinii
		);
		// Left goal box, centred vertically: its bottom edge is at half the pitch height minus
		// half the goal width.
		rysujLinieProstokat(
			batch,
			grafika.murawa2,
			plansza.marginesAutPoziom,
			plansza.wysokoscBoiska/2f - plansza.szerokoscBramki/2f,
			plansza.marginesBoiskaPoziom,
			plansza.szerokoscBramki,
			gLinii
		);
		// Right goal box, starting at the right touchline x (szerokoscBoiska - mAutPoziom) and
		// running marginesBoiskaPoziom further right.
		rysujLinieProstokat(
			batch,
			grafika.murawa2,
			plansza.szerokoscBoiska - plansza.mAutPoziom,
			plansza.wysokoscBoiska/2f  - plansza.szerokoscBramki/2f,
			plansza.marginesBoiskaPoziom,
			plansza.szerokoscBramki,
			gLinii
		);
		//lewy słupek
		batch.draw(
			grafika.pilka,
			plansza.mAutPoziom - plansza.rSlupka,
			plansza.wysokoscBoiska/2f  - plansza.szerokoscBramki/2f - plansza.rSlupka,
			plansza.rSlupka*2f,
			plansza.rSlupka*2f
		);
		//lewy słupek
		batch.draw(
			grafika.pilka,
			plansza.mAutPoziom - plansza.rSlupka,
			plansza.wysokoscBoiska/2f - plansza.szerokoscBramki/2f  - plansza.rSlupka + plansza.szerokoscBramki,
			plansza.rSlupka*2f,
			plansza.rSlupka*2f
		);
		// Right-hand posts, drawn like the left ones. Subtracting rSlupka from x and y centres
		// each circle of diameter 2·rSlupka on a goal-line end.
		batch.draw(
			grafika.pilka,
			plansza.szerokoscBoiska - plansza.mAutPoziom - plansza.rSlupka,
			plansza.wysokoscBoiska/2f  - plansza.szerokoscBramki/2f  - plansza.rSlupka,
			plansza.rSlupka*2f,
			plansza.rSlupka*2f
		);
		batch.draw(
			grafika.pilka,
			plansza.szerokoscBoiska - plansza.mAutPoziom - plansza.rSlupka,
			plansza.wysokoscBoiska/2f  - plansza.szerokoscBramki/2f  - plansza.rSlupka +plansza.szerokoscBramki,
			plansza.rSlupka*2f,
			plansza.rSlupka*2f
		);
		//linie rozpoczęcia
		batch.draw(
			grafika.linia,
			plansza.liniaRozpoczecie1 - gLinii/2f,
			plansza.mAutPion,
			gLinii,
			plansza.wysokoscBoiska - plansza.mAutPion*2f
		);
		// Second kickoff line. Each line is shifted by half its width so that it is centred on its
		// x value.
		batch.draw(
			grafika.linia,
			plansza.liniaRozpoczecie2 - gLinii/2f,
			plansza.mAutPion,
			gLinii,
			plansza.wysokoscBoiska - plansza.mAutPion*2f
		);
		//srodek
		batch.draw(grafika.srodek,
			plansza.szerokoscBoiska/2f - plansza.rozmiarKropka/2f,
			plansza.wysokoscBoiska/2f - plansza.rozmiarKropka/2f,
			plansza.rozmiarKropka,
			plansza.rozmiarKropka
		);
	}

	
	/**
	 * Draws a gLinii-thick outline centred on the rectangle's border, then fills the interior with
	 * regionMurawa. The fill comes last, so it is drawn over the inner half of each line.
	 */
	private void rysujLinieProstokat( SpriteBatch batch, TextureAtlas.AtlasRegion regionMurawa, float x, float y, float w, float h, float grubosc ) {
		batch.draw(grafika.linia, x, y - grubosc/2f, w, grubosc);
		batch.draw(grafika.linia, x + w - grubosc/2f, y, grubosc, h);
		batch.draw(grafika.linia, x, y + h - grubosc/2f, w, grubosc);
		batch.draw(grafika.linia, x - grubosc/2f, y, grubosc, h);
		
		// The edges cover only x..x+w and y..y+h, so without these squares each corner would have
		// a grubosc×grubosc gap.
		batch.draw(grafika.linia, x - grubosc/2f, y - grubosc/2f, grubosc, grubosc);
		batch.draw(grafika.linia, x + w - grubosc/2f, y - grubosc/2f, grubosc, grubosc);
		batch.draw(grafika.linia, x + w - grubosc/2f, y + h - grubosc/2f, grubosc, grubosc);
		batch.draw(grafika.linia, x - grubosc/2f, y + h - grubosc/2f, grubosc, grubosc);
		
		batch.draw(regionMurawa, x, y, w, h);
	}
}
