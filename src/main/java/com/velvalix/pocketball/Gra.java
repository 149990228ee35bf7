/*
 * Match screen. It creates the camera, batch and font, plus the physics, input, board and network
 * objects that other classes reach through its static fields; each new Gra overwrites those
 * statics. Every render runs licz, then rysuj. licz steps physics at a fixed rate through an
 * accumulator, then updates input and the board. rysuj draws the pitch, ball, players, pad, score,
 * clock and status messages. show resets the match, installs the input processor and preloads an
 * interstitial ad; hide closes the connection and shows that ad.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Gra implements Screen {

	public GraEkrany ekran;
	
	// wysokosc i szerokosc
	public static float WIDTH = 8f;
	/**
	 * Both are world units. The camera spans them, so all draw coordinates and the 0.01 font scale
	 * below are in these units.
	 */
	public static float HEIGHT = 4.8f;	
	
	// do wyliczania fpsa
	public static float delta = 0; // w skali
	public static float czas = 0; // w skali
	
	// kamera unprojectowana
	public static OrthographicCamera camera;
	
	// wysylanie przez ustawSiec czy klient czy host(true)	
	public static Siec siec;	
	public static boolean czyZBotem;	
	/**
	 * Counter that makes rysuj show a connection message once it exceeds 5. show resets it to 0.
	 */
	public static int siecProblem;	
	
	// stale zeby resetowac czas dt
	private final float STEP = 1/60f;
	/**
	 * Carries leftover frame time between renders, always below or equal to STEP after licz.
	 */
	private float accumulator;
	
	// siegniecie do statycznych micow
	public static Wejscie input;	
	public static Plansza plansza;
	public static Fizyka fizyka;
	
	private SpriteBatch batch;	// duh
	private BitmapFont font;
	private float padWym;
	
	
	/**
	 * siec is created in the constructor, so this and ustawSiec must only run after a Gra exists.
	 */
	public static void ustawJegoIp(String ip){
		siec.ustawJegoIp(ip);
	}
	
	/**
	 * The host flag is set before the socket is created. A client then sends an initial 128-byte
	 * TCP message.
	 */
	public static void ustawSiec(boolean czy_host){
		siec.czyHost = czy_host;
		siec.utworzGniazdo();
		if(!siec.czyHost) {
			siec.wyslijTCP( new byte[128] );
		}
	}
	
	/**
	 * The camera comes first because the batch takes its combined matrix. padWym reads input, so
	 * it is computed last.
	 */
	public Gra(GraEkrany ekran){
		this.ekran = ekran;		
		
		// kamera
		camera = new OrthographicCamera();
		camera.setToOrtho(false, WIDTH, HEIGHT);
		
		// rendering
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined) ;

		// fizyka
		fizyka = new Fizyka();
		
		// do steroowania
		input = new Wejscie(ekran);

		// daje poczatek boisku
		plansza = new Plansza(ekran);
		
		// czcionka
		font = new BitmapFont(Gdx.files.internal("fonts/32/font2.fnt"), false);
		font.setUseIntegerPositions(false);		
		font.setScale(0.01f);
		font.setColor(1f, 0.8f, 0f, 1f);		
		
		// tworze socket
		siec = new Siec();
		
		czyZBotem = true;
		siecProblem = 0;
		
		// The pad's drawn size is the steering circle's diameter.
		padWym = input.sterowaniePromien*2;
		
	}
	
	
	
	
	@Override
	public void dispose() {
		// usun z pamieci rendering
		batch.dispose();		
		font.dispose();
		
		// usuwam fizyke
		fizyka.zniszcz();
	}
	
	
	@Override
	public void render(float deltaa) {	
		licz();		
		rysuj();
	}
	
	private void licz(){
		
		// czas
		delta = Gdx.graphics.getDeltaTime();
		czas += delta; 		// w skali
		
		
		// fizyka		
		accumulator += delta;
		// Example: with accumulator 0 and a 0.04 s frame, two 1/60 steps run and about 0.0067 s
		// carries over. Because the test is strict, a value exactly equal to STEP waits for the
		// next frame.
		while (accumulator > STEP) {
			fizyka.update(STEP); // zwykle 1/60f
		    accumulator -= STEP;
		}
		
		// aktualizuje inputa
		input.update();
		
		// aktualizuje gre
		plansza.update(delta);
		
	}
	

	
	/**
	 * Draw order is paint order: pitch, then ball, players and pad, then text on top.
	 */
	private void rysuj(){
		
		Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();	
		
		ekran.rysujBoisko(batch, plansza);
		
		// rysowanie gracza
		TextureAtlas.AtlasRegion g1 = ekran.grafika.gracz1;
		TextureAtlas.AtlasRegion g2 = ekran.grafika.gracz2;		
		
		// For a networked client the sprites swap: getGracz's body is drawn with gracz2 and
		// getGracz2's with gracz1.
		if(!(siec.czyHost) && !czyZBotem) {
			g1 = ekran.grafika.gracz2; 
			g2 = ekran.grafika.gracz1;
		}
		
        // Sprites are positioned by their lower-left corner, so each is drawn at centre minus
        // radius with size 2r.
        batch.draw(ekran.grafika.pilka, plansza.getPilka().x-plansza.getPilka().r, plansza.getPilka().y-plansza.getPilka().r, plansza.getPilka().r*2f, plansza.getPilka().r*2f);
        batch.draw(g1, plansza.getGracz().x-plansza.getGracz().r, plansza.getGracz().y-plansza.getGracz().r, plansza.getGracz().r*2f, plansza.getGracz().r*2f);
        batch.draw(g2, plansza.getGracz2().x-plansza.getGracz2().r, plansza.getGracz2().y-plansza.getGracz2().r, plansza.getGracz2().r*2f, plansza.getGracz2().r*2f);
        
        batch.draw(ekran.grafika.pad, input.sterowanieSrodek.x - padWym/2, input.sterowanieSrodek.y - padWym/2, padWym, padWym);        
        // The second pad appears at the bottom right only in control modes 1 or 4 with auto-shoot
        // off.
        if((OpcjeEkran.rodzajSterowania == 1 || OpcjeEkran.rodzajSterowania == 4) && !OpcjeEkran.autoStrzal){
        	batch.draw(ekran.grafika.pad2, (WIDTH-0.75f), 0.75f - padWym/2f, padWym/2f, padWym/2f);
        }
        

		
        
        // czasRozgrywki
        int czasPartii = (int) plansza.sedzia.czasPartii;
        // Formats as minutes:seconds with the seconds zero-padded. For example, 125 s becomes "2:"
        // + "05" = "2:05".
        String czasRozgrywki = czasPartii/60 + ":";
        if(czasPartii%60<10) czasRozgrywki += "0" + czasPartii%60; 
        else czasRozgrywki += czasPartii%60;

        // wypisuje tootal score
        font.draw(batch,  ""+plansza.sedzia.gole1+"-"+plansza.sedzia.gole2, 2.5f, 4.6f);
        
        // czas
        font.draw(batch,  czasRozgrywki, 4.7f, 4.6f);
        
        // wypisuje odliczanie
        if(plansza.odliczanie > -1){ 
        	int liczba = plansza.odliczanie;
        	String napis = Integer.toString(liczba);
        	if (liczba==0) napis = "START!";
        	float x = 3.8f, y = 2.6f;
        	if(napis=="START!") x = 3.25f;
        	
        	font.draw(batch,  napis, x, y);
        }
        
        if(plansza.sedzia.czyGol){
        	float x = 3.4f, y = 2.6f;
        	font.draw(batch,  "GOAL!", x, y);
        }
        
        // koniec gry
        if(plansza.sedzia.czyKoniec){        	
        	
        	// time is up
        	if(plansza.sedzia.gole1<plansza.sedzia.limitGoli && plansza.sedzia.gole2<plansza.sedzia.limitGoli)
	        	font.draw(batch,  "Time is up!", 2.8f, 3.1f);
        	//ktos wygral
        	int ktoWygral = 0;
        	if(plansza.sedzia.gole1 > plansza.sedzia.gole2) 
        		ktoWygral = 1;
        	else if(plansza.sedzia.gole1 < plansza.sedzia.gole2) 
        		ktoWygral = 2;
        	if(ktoWygral == 1) {
        		Color c = font.getColor();
        		font.setColor(1f, 0f, 0f, 1f);
	        	font.draw(batch,  "Red wins!", 2.95f, 2.6f);
	        	font.setColor(c);
        	}
        	else if (ktoWygral == 2){
        		Color c = font.getColor();
        		font.setColor(0f, 0f, 1f, 1f);
        		font.draw(batch,  "Blue wins!", 2.95f, 2.6f);
	        	font.setColor(c);
        	} else {
        		font.draw(batch,  "Draw!", 3.35f, 2.6f);
        	}
        }
        
        if(siecProblem>5) {
    		Color c = font.getColor();
    		font.setColor(1f, 0f, 0f, 1f);
    		// The text is centred across the full 8-unit width.
    		font.drawMultiLine(batch, "Connection problem.\nBack to menu.", 0, 3f, 8f, BitmapFont.HAlignment.CENTER);
        	font.setColor(c);
        }
        
		batch.end();	// duh		
	}
	

	@Override
	public void show() {
		// Resets per-match state each time the screen appears. It copies the auto-shoot option to
		// the player, restores starting positions, then routes touches to input.
		siecProblem = 0;
		plansza.getGracz().autoStrzal = OpcjeEkran.autoStrzal;
		plansza.ustawPoczatek();
		
		Gdx.input.setInputProcessor(input);
		
		ekran.interfejs.zaladujChartBoost();
	}

	@Override
	public void hide() {
		// Leaving the screen closes the network connection before showing the interstitial that
		// show preloaded.
		siec.zamknijPolaczenie();
		ekran.interfejs.pokazReklameChartBoost();
	}
	
	@Override
	public void pause() {
					
		
	}
	
	@Override
	public void resume() {
		
		
	}
	

	@Override
	public void resize(int width, int height) {
	}

	
}
