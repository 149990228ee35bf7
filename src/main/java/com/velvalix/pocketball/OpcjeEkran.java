package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

//klasa reprezentuje ekran opcji gry

public class OpcjeEkran extends OgolnyScreen implements Screen {

	/**
	 * Each setting wraps around instead of stopping: going below the minimum jumps to the maximum
	 * and the reverse.
	 */
	private final int MAX_GOL = 20, MIN_GOL = 1; //parametry ograniczajace ilosc goli
	private final int MAX_CZAS = 20, MIN_CZAS = 1; //parametry ograniczajace ilosc czasu rozgrywki
	private final int STEROWANIE_MIN = 1, STEROWANIE_MAX = 4; //parametry ograniczajace wybór sterowania
	
	/**
	 * Static so other code can read the settings; they are filled from preferences when this
	 * screen is constructed.
	 */
	public static int iloscGoli; //przechowuje liczbę goli potrzebną to wygrania gry
	public static int iloscCzasu; //przechowuje czas rozgrywki
	public static int rodzajSterowania; //co oznacza: 1 - wirtualny pad 2, 2 - akcelerometr, 3 - podazanie za palcem, 4 - wirtualny pad 1
	public static boolean autoStrzal; //czy automatycznie uderzyc w pilke przy wejsciu w nia

	private Preferences preferencje; //reprezentacja plików konfiguracyjnych
	
	//parametry przycisków
	private float pw = 75, ph = 75; //szerokosc i wysokosc przycisku
	/**
	 * The add button mirrors the subtract button: 800 - 200 - 75 = 525.
	 */
	private float px1 = 200, px2 = 800-px1-pw; //wspolrzedne x przycisków 1 - odejmij, 2 - dodaj; 
	//napisy() przy przyciskach:
	private float[] napisY = {3.65f, 2.5f, 1.3f, 0.3f}; //parametry wspolrzednych y
	
	private OrthographicCamera camera2;	//kamera do IU
	
	private Button odejmijGoleButton, dodajGoleButton;
	private Button odejmijCzasButton, dodajCzasButton;
	private Button odejmijSterowanieButton, dodajSterowanieButton;
	private Button autoStrzalButton;
	
	private Button.ButtonStyle styl; //styl przyciskó
	
	public OpcjeEkran(GraEkrany ekrangry) {
		super(ekrangry); //wykonaj konstruktor bazowy
		ekran = ekrangry; //ekran nadrzedny
		
		camera2 = new OrthographicCamera(); //kamera do IU
		camera2.setToOrtho(false, Gra.WIDTH, Gra.HEIGHT); //szerokosc i wysokosc kamery
		
		// Text is drawn through camera2 in Gra.WIDTH x Gra.HEIGHT units while buttons use 100
		// times napisY in stage units, so glyphs shrink by 100 to match.
		font.setScale(1/100f); //skoluj czczionke
		font.setUseIntegerPositions(false); //pozwala rysowac tekst w niecalkowitych pozycjach (potrzebne przy malej skali)
		
		// The keys must match the ones written in hide(). Missing keys give 3 goals, time 3,
		// control mode 4 and auto kick on.
		preferencje = Gdx.app.getPreferences("OPCJE"); //otwórz preferencji z nazwa OPCJE
		
		//załaduj pliki konfiguracyjna
		iloscGoli = preferencje.getInteger("ILOSC_GOLI", 3);
		iloscCzasu = preferencje.getInteger("ILOSC_CZASU", 3);
		rodzajSterowania = preferencje.getInteger("RODZAJ_STEROWANIA", 4);
		autoStrzal = preferencje.getBoolean("AUTO_STRZAL", true);
		
		// Up and down images only; no checked image is given.
		styl = new Button.ButtonStyle(new NinePatchDrawable(ekran.grafika.button_up), new NinePatchDrawable(ekran.grafika.button_down), null);
		
		odejmijGoleButton = new Button(styl); //odejmij ilosc goli
		// Rows are in text-camera units, so a button's y is 100 times the row, e.g. 3.65 gives
		// 365.
		odejmijGoleButton.setBounds(px1, 100*napisY[0], pw, ph);
		odejmijGoleButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				// The action fires only when released inside the button; pw/ph must match the
				// bounds.
				if(x>0 && x<pw && y>0 && y<ph)
				{
					// Going below 1 wraps to 20.
					if(iloscGoli>MIN_GOL) --iloscGoli;
					else iloscGoli = MAX_GOL;
				}
			}
		});
		
		dodajGoleButton = new Button(styl);  //dodaj ilosc goli
		dodajGoleButton.setBounds(px2, 100*napisY[0], pw, ph);
		dodajGoleButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pw && y>0 && y<ph)
				{
					// Going above 20 wraps back to 1.
					if(iloscGoli<MAX_GOL) ++iloscGoli;
					else iloscGoli = MIN_GOL;
				}
			}
		});
		
		odejmijCzasButton = new Button(styl);  //odejmij ilosc czasu
		odejmijCzasButton.setBounds(px1, 100*napisY[1], pw, ph);
		odejmijCzasButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pw && y>0 && y<ph)
				{
					// Going below 1 wraps to 20.
					if(iloscCzasu>MIN_CZAS) --iloscCzasu;
					else iloscCzasu = MAX_CZAS;
				}
			}
		});
		
		dodajCzasButton = new Button(styl);  //dodaj ilosc czasu
		dodajCzasButton.setBounds(px2, 100*napisY[1], pw, ph);
		dodajCzasButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pw && y>0 && y<ph)
				{
					// Going above 20 wraps back to 1.
					if(iloscCzasu<MAX_CZAS) ++iloscCzasu;
					else iloscCzasu = MIN_CZAS;
				}
			}
		});
		
		//dodaj przycuski obslugi rodzaju sterowania
		float przes = 50; //przesuniecie przycisków wzgledem napisu
		
		//odejmij stosrowanie
		odejmijSterowanieButton = new Button(styl);  
		// Control-mode buttons are moved 50 outward, to x 150 and 575, to leave room for the
		// longer label.
		odejmijSterowanieButton.setBounds(px1-przes, 100*napisY[2], pw, ph);
		odejmijSterowanieButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pw && y>0 && y<ph)
				{
					// Decrements first and then checks, so 1 becomes 0 and then wraps to 4.
					--rodzajSterowania;
					if(rodzajSterowania<STEROWANIE_MIN) rodzajSterowania = STEROWANIE_MAX;
				}
			}
		});
		
		//dodaj sterowanie
		dodajSterowanieButton = new Button(styl);  
		dodajSterowanieButton.setBounds(px2+przes, 100*napisY[2], pw, ph);
		dodajSterowanieButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button)
			{
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pw && y>0 && y<ph)
				{
					// 4 becomes 5 and then wraps to 1.
					++rodzajSterowania;
					if(rodzajSterowania>STEROWANIE_MAX) rodzajSterowania = STEROWANIE_MIN;
				}
			}
		});
		
		//kontroluj flage autostrzal
		autoStrzalButton = new Button(styl);  
		autoStrzalButton.setBounds(px1-przes, 100*napisY[3], pw, ph);
		autoStrzalButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button)
			{
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pw && y>0 && y<ph)
				{
					autoStrzal = !autoStrzal;
				}
			}
		});
		
		
		
		//nasłuchiwanie wciśniecia przycisku back/esc
		stage.addListener(new InputListener()
		{
			@Override
			public boolean keyUp (InputEvent e, int keycode)
			{
				
				// Any other key-up is still reported as handled, because true is returned for
				// every key.
				if(keycode == Keys.BACK || keycode == Keys.ESCAPE)
				{
					ekran.setScreen(ekran.menuScreen); //wynjdz do menu glownego
				}
				return true;
			}
		});
		
		//dodaj dane przyciski
		stage.addActor(odejmijGoleButton);
		stage.addActor(dodajGoleButton);
		stage.addActor(odejmijCzasButton);
		stage.addActor(dodajCzasButton);
		stage.addActor(odejmijSterowanieButton);
		stage.addActor(dodajSterowanieButton);
		stage.addActor(autoStrzalButton);
	
	}
	
	@Override
	public void render(float delta) 
	{
		Gdx.gl.glClearColor(0.2274f, 0.7411f, 0f, 1); //wyczysc ekran
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		
		// Sets the rotated camera on the batch, so it must come before the field is drawn.
		krec(delta); //obracaj kamere
		ekran.rysujBoisko(batch, Gra.plansza); //narysuj boisko
		ekran.rysujRamke(batch);
		
		// Switching cameras during drawing flushes the field first; the text and lines after this
		// point are not rotated.
		batch.setProjectionMatrix(camera2.combined);
		
		//narysuj napisy towarzyszace przyciskom
		font.drawMultiLine(batch, "Score limit:\n"+iloscGoli, 0, napisY[0]+ph/100f+0.1f, 8, HAlignment.CENTER);
		// The label sits above its row: for the first row, 3.65 + 75/100 + 0.1 = 4.5. The text is
		// centred across a width of 8 starting at x 0.
		font.drawMultiLine(batch, "Time limit:\n"+iloscCzasu, 0, napisY[1]+ph/100f+0.1f, 8, HAlignment.CENTER);
		// A mode outside 1..4 leaves the label empty.
		String sterowanie = "";
		//w zaleznosci od typu sterowania, zmien napis
		if(rodzajSterowania==1) sterowanie = "VIRTUAL PAD 2";
		else if(rodzajSterowania==2) sterowanie = "ACCELEROMETER";
		else if(rodzajSterowania==3) sterowanie = "FOLLOW FINGER";
		else if(rodzajSterowania==4) sterowanie = "VIRTUAL PAD 1";
		
		font.drawMultiLine(batch, "Controls mode:\n"+sterowanie, 0, napisY[2]+ph/100f+0.1f, 8, HAlignment.CENTER);
		String auto;
		if(autoStrzal) auto = "ON";
		else auto = "OFF";
		font.draw(batch, "Auto kick: "+auto, 2.5f, napisY[3]+0.6f);
		
		//rysuj linie
		float g = 0.75f;
		// With g = 0.75 there is a margin on each side; each line is 0.03 thick and 0.2 below its
		// row, drawn for the first three rows only.
		float w = Gra.WIDTH-2*g;
		
		batch.draw(ekran.grafika.czern, g, napisY[0]-0.2f, w, 0.03f);
		batch.draw(ekran.grafika.czern, g, napisY[1]-0.2f, w, 0.03f);
		batch.draw(ekran.grafika.czern, g, napisY[2]-0.2f, w, 0.03f);
						
		batch.end();
		
		// Buttons are updated and drawn after batch.end(), on top of the field and text.
		stage.act(); //aktualizuj aktorow sceny
		stage.draw(); //rysuj przyciski i interface uzytkownika
		
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {

		Gdx.input.setInputProcessor(stage); //ustaw scene na procesor wejsc
	}

	/**
	 * Settings are saved only when this screen is hidden; changes made before a crash while it is
	 * shown are lost.
	 */
	@Override
	public void hide() {
		
		//zapisz konfiguracje
		preferencje.putInteger("ILOSC_CZASU", iloscCzasu);
		preferencje.putInteger("ILOSC_GOLI", iloscGoli);
		preferencje.putInteger("RODZAJ_STEROWANIA", rodzajSterowania);
		preferencje.putBoolean("AUTO_STRZAL", autoStrzal);
		
		// Without flush the put calls may never reach storage.
		preferencje.flush(); //zapisz preferencje
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() 
	{
		zniszcz(); //zwolnij zasoby
	}

}
