/*
 * Holds a rectangular button's bounds, tests touches against them and draws a texture stretched to
 * fill them.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Przycisk {
	private float x;
	private float y;
	private float width;
	private float height;
	
	Przycisk(float wspx, float wspy, float szerokosc, float wysokosc) {
		x = wspx;
		y = wspy;
		width = szerokosc;
		height = wysokosc;
	}
	
	/**
	 * The bounds are exclusive, so a touch exactly on an edge does not count.
	 */
	public boolean klik(float wspx, float wspy) {
		if (wspx > x && wspx < x+width  &&  wspy > y && wspy < y+height)
			return true;
		else
			return false;
	}
	
	public void rysuj(SpriteBatch batch, Texture texture) {
		batch.draw(texture, x, y, width, height);
	}
}
