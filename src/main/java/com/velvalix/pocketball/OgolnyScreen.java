package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

//Klasa którą powinny dziedziczyć inne ekrany (Screen)

public abstract class OgolnyScreen {

	protected SpriteBatch batch;
	protected Stage stage; //scena do IU i obsługi wejść
	/**
	 * Static, so every screen shares one camera. Each constructor replaces it, and the rotation
	 * from krec() adds up across screens.
	 */
	protected static OrthographicCamera camera; //kamera ogólna
	protected BitmapFont font; //czczionka dla tekstu
	protected GraEkrany ekran; //ekran nadrzędny
	
	public OgolnyScreen(GraEkrany screen)
	{
		ekran = screen;
		batch = new SpriteBatch();
		// The stage always uses 800x480 units, separate from Gra.WIDTH and Gra.HEIGHT.
		stage = new Stage(800f, 480f, false);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Gra.WIDTH, Gra.HEIGHT);
		batch.setProjectionMatrix(camera.combined);
		font = new BitmapFont(Gdx.files.internal("fonts/32/font2.fnt"), false);
		font.setColor(1f, 0.8f, 0, 1);
	}
	
	protected void krec(float delta)
	{
			// At 60 fps, delta is about 0.0167, which gives roughly 0.17 degrees per frame.
			camera.rotate(10*delta); //obrót kamery o 10 stopni na sekunde dla wygladu
			camera.update();
			
			batch.setProjectionMatrix(camera.combined); //ustawienie macierzy projekcji
	}
	
	protected void zniszcz()
	{
		batch.dispose();
		stage.dispose();
		font.dispose();
	}
	
	
}
