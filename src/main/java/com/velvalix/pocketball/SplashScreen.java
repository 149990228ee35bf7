/*
 * Shows a credit line on a brown background, counts elapsed frame time and switches to the menu
 * screen once three seconds have passed.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class SplashScreen extends OgolnyScreen implements Screen {
	
	private float czas;
	private final float dlugoscTrwania;
	
	public SplashScreen(GraEkrany screen) {
		super(screen);
		czas = 0;
		dlugoscTrwania = 3f;
		font.setUseIntegerPositions(false);
		font.setColor(1, 1, 1, 1);
	}

	
	@Override
	public void dispose() {
		zniszcz();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.38f, 0.176f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT );
		
		czas += delta;
		// czas sums the frame deltas; at 60 fps it passes 3 after about 181 frames, and that last
		// frame is still drawn.
		if(czas > dlugoscTrwania) {
			ekran.setScreen(ekran.menuScreen);
		}
		
		
		batch.begin();
		// The scale shrinks the font to the camera's world units and is set back to 1 after
		// drawing.
		font.setScale(0.01f);
		font.drawMultiLine(this.batch, "Game by\nJan Nowak", 0f, 3.0f, 8.0f, BitmapFont.HAlignment.CENTER);
		font.setScale(1f);
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		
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
