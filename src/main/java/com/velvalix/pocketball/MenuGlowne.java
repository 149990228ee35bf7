/*
 * Builds the main menu screen on the 800x480 stage inherited from OgolnyScreen. The constructor
 * lays out two large text buttons and five 100x100 icon buttons, and each one acts only when a
 * touch is released inside its own bounds. render draws the rotating pitch, the frame and a red
 * title through the shared batch, then draws the stage on top. show sets Gra.czyZBotem back to
 * true, sends input to this stage and shows the AdMob ad; hide hides the ad again.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

//Menu glowne

public class MenuGlowne extends OgolnyScreen implements Screen {

	private float pW = 255, pH = 127; //szerokosc i wysokosc przycisków
	private float pW2 = 100, pH2 = 100; //parametry mniejszych przycisków
	private float p1x = 140, p1y = 200; //wspolrzedne x i y przycisku nowa gra
	/**
	 * Mirrors the first button across the 800-wide stage: 800-140-255 = 405, so both big buttons
	 * sit 140 units from their outer edges.
	 */
	private float p2x = 800-p1x-pW, p2y = 200; //wspolrzedne x i y przycisku gra sieciowa
	private float p3x = 60, p3y = 65; //wspolrzedne x i y przycisk opcje
	/**
	 * Small buttons are placed in a row 10 units apart: 60, then 60+100+10 = 170, then 170+100+10
	 * = 280.
	 */
	private float p4x = p3x+pW2+10, p4y = p3y; //wspolrzedne x i y przycisk pomoc
	private float p5x = p4x+pW2+10, p5y = p3y; //wspolrzedne x i y przycisk wiecej
	/**
	 * Right-aligned pair: 800-100-50 = 650 for this one, then 650-20-100 = 530 for the next.
	 */
	private float p6x = 800-pW2-50, p6y = p3y; //wspolrzedne x i y przycisk facebook
	private float p7x = p6x-20-pW2, p7y = p6y; //wspolrzedne x i y przycisk twitter
	
	private OrthographicCamera camera2;
	
	private TextButton nowaGraButton, siecButton;

	private Button opcjeButton, helpButton, wiecejButton, facebookButton, twitterButton;
	
	private TextButton.TextButtonStyle textStyl2;

	public MenuGlowne(GraEkrany ekrangry) {
		super(ekrangry);
		
		camera2 = new OrthographicCamera(); //kamera do IU
		camera2.setToOrtho(false, 800f, 480f); //szerokosc i wysokosc kamery
		
		//ustaw style przycisków
		TextButton.TextButtonStyle textStyl = new TextButton.TextButtonStyle();
		textStyl.down = new NinePatchDrawable(ekran.grafika.button_down);
		textStyl.up = new NinePatchDrawable(ekran.grafika.button_up);
		textStyl.font = font;
		textStyl.fontColor = font.getColor();
		// Moves the label by one unit while the button is up, so it appears to sink when pressed.
		textStyl.unpressedOffsetY = 1;
		
		nowaGraButton = new TextButton("1 PLAYER", textStyl);
		nowaGraButton.setBounds(p1x, p1y, pW, pH);
		nowaGraButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				// Returning true claims the touch, and scene2d delivers the matching touchUp to
				// this listener only because of that.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
			{
				// x and y are local to the button, so this checks that the finger was lifted
				// inside the 255x127 area. Dragging off the button before release does nothing.
				if(x>0 && x<pW && y>0 && y<pH)
				{				
					ekran.setScreen(ekran.graScreen); //ustaw ekran rozgrywki
				}
			}

		});
		stage.addActor(nowaGraButton);
		
		siecButton = new TextButton("2 PLAYERS", textStyl);
		siecButton.setBounds(p2x, p2y, pW, pH);
		siecButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) 
			{
				// Both the position check and the connectivity check must pass. The interface is
				// asked first, and on desktop the application-type test lets the switch happen
				// whatever the interface returns.
				if(x>0 && x<pW && y>0 && y<pH && (ekran.interfejs.sprawdzPolaczenie() || Gdx.app.getType()==Application.ApplicationType.Desktop)) //jesli jest polaczenie z siecia lub jeste na pulpicie
				{
					// Cleared only on this path; show() resets it to true each time the menu
					// appears, so returning here restores bot play.
					Gra.czyZBotem = false;
					ekran.setScreen(ekran.wyborSieciScreen); //ustaw ekran wyboru gry sieciowej
				}
			}

		});
		stage.addActor(siecButton); //dodaj przycisk gry sieciowej do sceny
		
		textStyl2 = new TextButton.TextButtonStyle(textStyl);
		textStyl2.font = new BitmapFont(Gdx.files.internal("fonts/32/font2.fnt"), false);
		// Second font loaded from the same file at half scale; dispose() releases it separately.
		textStyl2.font.setScale(0.5f);
		
		//opcje...
		opcjeButton = new Button(new TextureRegionDrawable(ekran.grafika.ikona_opcje));
		opcjeButton.setBounds(p3x, p3y, pW2, pH2);
		opcjeButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				// Icon buttons use the smaller 100x100 size for the release test, matching their
				// bounds.
				if(x>0 && x<pW2 && y>0 && y<pH2)
				{
					ekran.setScreen(ekran.opcjeScreen);	
				}
			}
		});
		stage.addActor(opcjeButton);
		
		//pomoc...
		helpButton = new Button(new TextureRegionDrawable(ekran.grafika.ikona_pomoc));
		helpButton.setBounds(p4x, p4y, pW2, pH2);
		helpButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pW2 && y>0 && y<pH2)
				{
					ekran.setScreen(ekran.pomocScreen);
				}
			}
		});
		stage.addActor(helpButton);
		
		//wiecej...
		wiecejButton = new Button(new TextureRegionDrawable(ekran.grafika.ikona_wiecej));
		wiecejButton.setBounds(p5x, p5y, pW2, pH2);
		wiecejButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				
				if(x>0 && x<pW2 && y>0 && y<pH2)
				{
					// Opens the link in the platform's browser only when the release happens
					// inside the icon.
					Gdx.net.openURI("https://play.google.com/store/apps/developer?id=Example+Developer");
				}
			}
		});
		stage.addActor(wiecejButton);
		
		//facebook
		facebookButton = new Button(new TextureRegionDrawable(ekran.grafika.ikona_facebook));
		facebookButton.setBounds(p6x, p6y, pW2, pH2);
		facebookButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pW2 && y>0 && y<pH2)
				{
					Gdx.net.openURI("http://www.facebook.com/ExampleDeveloper");
				}
			}
		});
		stage.addActor(facebookButton);
		
		//twitter
		twitterButton = new Button(new TextureRegionDrawable(ekran.grafika.ikona_twitter));
		twitterButton.setBounds(p7x, p7y, pW2, pH2);
		twitterButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent e, float x, float y, int pointer, int button)
			{
				if(x>0 && x<pW2 && y>0 && y<pH2)
				{
					Gdx.net.openURI("http://twitter.com/ExampleDeveloper");
				}
			}
		});
		stage.addActor(twitterButton);
		
		//nasłuchiwanie wciśnięcia przycisku wstecz na androidzie
		stage.addListener(new InputListener()
		{
			@Override
			public boolean keyDown (InputEvent event, int key)
			{
				// BACK covers the Android back key and ESCAPE covers desktop; both quit the
				// application. Returning false leaves the event unmarked as handled.
				if(key == Keys.BACK || key == Keys.ESCAPE)
				{
					Gdx.app.exit(); //wyjdz z gry
				}
				return false;
			}
		});
	}

	@Override
	public void render(float delta) 
	{		
		// Clears the whole screen to green before anything is drawn.
		Gdx.gl.glClearColor(0.2274f, 0.7411f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		
		// Turns the shared static camera by 10 degrees per second of delta and applies it to the
		// batch. This must come before the pitch is drawn so the pitch uses the rotated
		// projection.
		krec(delta);

		ekran.rysujBoisko(batch, Gra.plansza);
		
		ekran.rysujRamke(batch);
		
		// The font is shared with the button style, so its colour is saved before the red title
		// and set back afterwards.
		Color c = font.getColor();
		font.setColor(1f, 0f, 0f, 1);
		font.draw(batch, "POCKET BALL", 250, 420);
		font.setColor(c);
		
		batch.end();

		//rysuj interface uzytkownika
		stage.draw();             
	}

	@Override
	public void dispose() 
	{
		// Releases the batch, stage and font created by the base class, then the second font.
		zniszcz(); //zwolnij zasoby
		// zniszcz() only knows the base-class font, so the extra font created in the constructor
		// is released here.
		textStyl2.font.dispose();
	}
	
	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		
		Gra.czyZBotem = true; //rozgrywka z botem domyslnie ustawiona na true
		// Each screen owns its own stage, so input has to be pointed at this one whenever the menu
		// becomes visible.
		Gdx.input.setInputProcessor(stage); //ustaw scene na procesor wejsc
		ekran.interfejs.pokazReklameAdMob(); //pokaz reklame admob 
	}

	@Override
	public void hide() {
		
		ekran.interfejs.ukryjReklameAdMob();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

}
