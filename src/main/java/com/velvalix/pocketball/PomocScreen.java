/*
 * Shows four help pages over the drawn pitch. Each tap goes to the next page and a tap on the last
 * page returns to the menu, as do Escape and Back; show starts again at page 1.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class PomocScreen extends OgolnyScreen implements Screen {
	
	/**
	 * Index of the help page shown, from 1 to MAX.
	 */
	private float nr = 1;
	private final float MAX = 4;
	
	public PomocScreen(final GraEkrany ekran) {
		super(ekran);
		stage.addListener(new InputListener()
		{
			public boolean keyDown(InputEvent e, int key)
			{
				if (key == Keys.ESCAPE || key == Keys.BACK)
					ekran.setScreen(ekran.menuScreen);
				return false;
			}
		});
		stage.addListener(new InputListener() {
			// The tap after page 4 makes nr 5, which is above MAX, so the screen goes back to the
			// menu.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				nr++;
				if (nr > MAX)
					ekran.setScreen(ekran.menuScreen); 
				// Returning false means the listener does not claim the event.
				return false;
			}
		});
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2274f, 0.7411f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		krec(delta);
		// The pitch and frame are drawn behind the text using Gra.plansza's current state.
		ekran.rysujBoisko(batch, Gra.plansza);
		ekran.rysujRamke(batch);
		String napis = "";
		if (nr == 1)
			napis = "MULTIPLAYER\nIn multiplayer mode one of the players\nis the host, another one is the client.\nClient must type host IP address to begin\nthe game. If both players are in the same\nnetwork use local address, otherwise use\nglobal one. In the global case, host must\nedit his router settings to forward\n24601 and 24602 game ports.";
		else if (nr == 2)
			napis = "CONTROLS MODE\n\nPOCKET BALL has 3 different\ncontrols settings.\n\nACCELEROMETER mode lets you\ncontrol your character by tilting your\ndevice. Touch screen to kick the ball.";
		else if (nr == 3)
			napis = "FOLLOW FINGER\nIn this mode character will follow\nyour finger. Touch the screen with\nanother finger to kick the ball.\n\nVIRTUAL PAD\nTouch left side of the screen to control\nyour character using on-screen pad. Touch\nright side of the screen to kick the ball.\n";
		else if (nr == 4)
			napis = "AUTO KICK\n\nIf auto kick mode in turned on, the ball\nwill be kicked instantly when character\ntouches it. You dont have to tap the screen.";
		// The font is shrunk for the long pages and set back to 1.0 so later drawing with it is
		// not affected.
		font.setScale(0.8f);
		font.drawMultiLine(batch, napis, 0, 450, 800, BitmapFont.HAlignment.CENTER);
		font.setScale(1.0f);
		batch.end();
	}
	
	@Override
	public void resize(int width, int height) {}
	
	@Override
	public void show() {
		// Each visit starts on the first page.
		nr = 1;
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void hide() {}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	@Override
	public void dispose() {
		zniszcz();
	}
}
