/*
 * Host waiting screen: it shows the local and global IP addresses with an animated dot line until
 * the network layer reports that a packet has arrived. It then sends the goal and time limits over
 * TCP, using marker 5 at byte 3 as in the in-game packets, and switches to the game screen; Escape
 * or Back closes the connection instead.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class SerwerEkran extends OgolnyScreen implements Screen {
	private int ileKropek = 0;
	private String kropki = "";
	private float updateKropki = 0f;
	private float lokalnyCzas = 0;
	/**
	 * The font is scaled by 0.01 so text can be placed in pitch units.
	 */
	private OrthographicCamera camera2; //kamera w jednostkach boiska do rysowania napisów
	
	
	public SerwerEkran(final GraEkrany ekran) {
		super(ekran);
		camera2 = new OrthographicCamera();
		camera2.setToOrtho(false, Gra.WIDTH, Gra.HEIGHT);
		font.setScale(0.01f);
		font.setUseIntegerPositions(false);
		stage.addListener(new InputListener()
		{
			public boolean keyUp(InputEvent event, int key)
			{
				if (key == Keys.ESCAPE || key == Keys.BACK)
				{
					// The connection is closed before going back to the network choice screen.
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
		lokalnyCzas += delta;
		Gdx.gl.glClearColor(0.2274f, 0.7411f, 0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		krec(delta);
		ekran.rysujBoisko(batch, Gra.plansza);
		ekran.rysujRamke(batch);
		
		if (lokalnyCzas - updateKropki > 0.5f) {
			updateKropki = lokalnyCzas;
			ileKropek++;
			kropki = kropki + '.';
			// A dot is added every half second; the sixth clears the line, so it shows from zero
			// to five dots.
			if (ileKropek > 5) {
				ileKropek = 0;
				kropki = "";
			}
		}
		// The change of projection comes after the pitch is drawn, so only the text uses pitch
		// units.
		batch.setProjectionMatrix(camera2.combined);
		font.drawMultiLine(batch, "Local IP address: "+Gra.siec.getMojeLokalneIp()+"\nGlobal IP address: "+Gra.siec.getMojeGlobalneIp()+"\nWaiting for connection.\n"+kropki, 0, 3.8f, 8, BitmapFont.HAlignment.CENTER);
		batch.end();
		
		// The limits packet is sent once, on the frame the first packet is seen, and the screen
		// changes in the same frame.
		if (Gra.siec.czyCosOdebralem == true) {
			byte[] wysylka = new byte[128];
			wysylka[3] = 5;
			wysylka[4] = (byte) OpcjeEkran.iloscGoli;
			wysylka[5] = (byte) OpcjeEkran.iloscCzasu;
			Gra.siec.wyslijTCP(wysylka);
			ekran.setScreen(ekran.graScreen);
		}
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void show() {
		// The network is set up in host mode each time the screen is shown.
		Gra.ustawSiec(true);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

}
