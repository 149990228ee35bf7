/*
 * Screen that chooses the network role with two buttons: one opens klientScreen and the other
 * opens serwerScreen. Escape or Back returns to the menu. Each frame the pitch and frame are drawn
 * with the batch, then the stage buttons are drawn over them. show makes the stage receive input,
 * which the buttons and the key listener need.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class WyborSieci extends OgolnyScreen implements Screen {
	
	private TextButton klientPrzycisk;
	private TextButton serwerPrzycisk;
	
	/**
	 * Button width and height, also used by the touchUp checks as the button's bounds in local
	 * coordinates.
	 */
	private float pw = 300f;
	private float ph = 300f;
		
	public WyborSieci(GraEkrany screen) {
		super(screen);
		
		// tworzenie przycisków
		TextButton.TextButtonStyle textStyl = new TextButton.TextButtonStyle();
		textStyl.down = new NinePatchDrawable(ekran.grafika.button_down); //przy wcisnieciu
		textStyl.up = new NinePatchDrawable(ekran.grafika.button_up); //w normalnym polozeniu
		textStyl.font = font;
		textStyl.fontColor = font.getColor();
		// Text moves up one unit while the button is not pressed, which gives a pressed-in look.
		textStyl.unpressedOffsetY = 1f;
			
		this.klientPrzycisk = new TextButton("Connect to\nthe host.", textStyl);
		klientPrzycisk.setBounds(75f, 90f, pw, ph);
			
		this.serwerPrzycisk = new TextButton("I am\nthe host.", textStyl);
		serwerPrzycisk.setBounds(425f, 90f, pw, ph);
	
		//dodanie funkcji
		stage.addListener(
				new InputListener() {
					@Override
					public boolean keyDown(InputEvent event, int key) {
						if(key == Keys.ESCAPE || key == Keys.BACK) { //back - do powrotu z ekranu -> ekran glowny
							ekran.setScreen(ekran.menuScreen);
					    }
						return false; 
					}
				} );
		
		klientPrzycisk.addListener(new InputListener() {
       	 // Returning true claims the touch, which scene2d needs before it will deliver the
       	 // matching touchUp to this listener.
       	 public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
       		 return true;
       	 }
       	 public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
       		// x and y are local to the button, so a finger dragged off before release, for example
       		// to x = 310 with pw = 300, does not switch screens.
       		if(x > 0 && x < pw && y > 0 && y < ph) { 
       			ekran.setScreen(ekran.klientScreen);
       		}
       	 }
         });
		
		serwerPrzycisk.addListener(new InputListener() {
       	 public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
       		 return true;
       	 }
       	 public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
       		if(x > 0 && x < pw && y > 0 && y < ph) { 
           		ekran.setScreen(ekran.serwerScreen);
       		}
       	 }
        });
		
		stage.addActor(klientPrzycisk);
		stage.addActor(serwerPrzycisk);
		
	}
	

	@Override
	public void dispose() {
		zniszcz();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2274f, 0.7411f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT );
		batch.begin();
		
		krec(delta);
		
		ekran.rysujBoisko(this.batch, Gra.plansza);
		ekran.rysujRamke(this.batch);

		batch.end();
		
		// The stage is drawn after batch.end so the two draws do not overlap, and the buttons end
		// up above the pitch.
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// Without this the buttons and the Escape/Back listener receive no events.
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
