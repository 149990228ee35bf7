/*
 * Client screen for joining a networked game. It shows a text field for the host address and a
 * Play button over the shared pitch and frame. Releasing inside the button stores the typed
 * address, switches Gra to client mode and opens the game screen if a connection exists; otherwise
 * the field's text is replaced by an error message. Escape or back closes the connection and
 * returns to the network choice screen. The widgets live on the inherited stage, which receives
 * input once show runs.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class KlientEkran extends OgolnyScreen implements Screen {
	
	/**
	 * Button bounds in the 800×480 layout; pw and ph also serve as the hit area in touchUp.
	 */
	private float px = 200f;
	private float py = 100f;
	private float pw = 400f;
	private float ph = 200f;
	private TextField pTekst;
	private TextButton przycisk;
	private OrthographicCamera camera2;
	
	KlientEkran(GraEkrany screen) {
		super(screen);
		camera2 = new OrthographicCamera();
		camera2.setToOrtho(false, 800, 480);
		TextButton.TextButtonStyle textStyl = new TextButton.TextButtonStyle();
		textStyl.down = new NinePatchDrawable(ekran.grafika.button_down);
		textStyl.up = new NinePatchDrawable(ekran.grafika.button_up);
		textStyl.font = font;
		textStyl.fontColor = font.getColor();
		// Raises the label by 1 while the button is not pressed, so the text appears to sink when
		// pressed.
		textStyl.unpressedOffsetY = 1.0f;
		TextureRegionDrawable kursor = new TextureRegionDrawable( ekran.grafika.kursor );
		TextureRegionDrawable zaznaczenie = new TextureRegionDrawable( ekran.grafika.murawa1 );
		TextureRegionDrawable tlo = new TextureRegionDrawable( ekran.grafika.czern );
		TextField.TextFieldStyle styl =  new TextField.TextFieldStyle(font, font.getColor(), kursor, zaznaczenie, tlo) ;
		// This is the field's real content, not a hint, so it is passed to Gra.ustawJegoIp unless
		// the user replaces it.
		pTekst = new TextField("Enter host IP address here.", styl);
		pTekst.setBounds(110, 370, 580, 75);
		przycisk = new TextButton("Play", textStyl);
		przycisk.setBounds(px, py, pw, ph);
		przycisk.addListener(new InputListener() {
			// Returning true claims the touch, which is what makes scene2d deliver the matching
			// touchUp to this listener.
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				return true;
			}
			public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
				// x and y are local to the button, so a press dragged off the 400×200 button is
				// ignored on release.
				if (x > 0 && x < pw && y > 0 && y < ph) {
					// The address and the network mode are set before setScreen, which shows the
					// game screen only once the client has connected.
					Gra.ustawJegoIp( pTekst.getText() );
					Gra.ustawSiec(false);
					// On failure the message overwrites the address, so the user has to type it
					// again.
					if (Gra.siec.czyPolaczony()) ekran.setScreen(ekran.graScreen);
					else pTekst.setText("Could not connect to the host.");
				}
			}
		});
		stage.addActor(pTekst);
		stage.addActor(przycisk);
		stage.addListener(new InputListener() {
			// Returns false, so the key event is not marked as handled.
			public boolean keyUp(InputEvent event, int key) {
				if (key == Keys.ESCAPE || key == Keys.BACK) {
					// The connection is closed before leaving, whether or not one was made.
					Gra.siec.zamknijPolaczenie();
				    ekran.setScreen(ekran.wyborSieciScreen);
				}
			return false;
			}
		});
	}

	@Override
	public void dispose() {
		zniszcz();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor( 0.2274f, 0.7411f, 0f, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        batch.begin();
        // The pitch is drawn under the batch's current projection; rysujRamke then switches to its
        // own 800×480 camera for the frame.
        krec( delta );
        ekran.rysujBoisko( batch, Gra.plansza );
    	ekran.rysujRamke( batch );
        batch.end();

		// The stage is drawn after batch.end, so the field and button appear on top of the pitch
		// and frame.
		stage.act();
    	stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Without this the button, the text field and the back and escape listener get no events.
		Gdx.input.setInputProcessor(stage);

		
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

}
