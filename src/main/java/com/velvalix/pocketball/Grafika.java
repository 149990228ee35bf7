/*
 * Loads the single texture atlas and looks up every region and nine-patch that the screens draw,
 * by name. All the fields point into that one atlas, so after zniszcz every region and patch
 * refers to disposed textures. GraEkrany builds one instance in create, before any screen, and
 * calls zniszcz from its own dispose.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Grafika {
	private TextureAtlas atlas;
	public TextureAtlas.AtlasRegion murawa1;
	public TextureAtlas.AtlasRegion murawa2;
	public TextureAtlas.AtlasRegion murawa3;
	public TextureAtlas.AtlasRegion gracz1;
	public TextureAtlas.AtlasRegion gracz2;
	public TextureAtlas.AtlasRegion linia;
	public TextureAtlas.AtlasRegion srodek;
	public TextureAtlas.AtlasRegion pilka;
	public NinePatch button_down;
	public NinePatch button_up;
	public NinePatch ramka;
	public TextureAtlas.AtlasRegion kursor;
	public TextureAtlas.AtlasRegion czern;
	public TextureAtlas.AtlasRegion ikona_opcje;
	public TextureAtlas.AtlasRegion ikona_pomoc;
	public TextureAtlas.AtlasRegion ikona_facebook;
	public TextureAtlas.AtlasRegion ikona_wiecej;
	public TextureAtlas.AtlasRegion ikona_twitter;
	public TextureAtlas.AtlasRegion pad;
	public TextureAtlas.AtlasRegion pad2;

	
	public Grafika() {
		// Internal path, read from the application's packaged assets.
		atlas = new TextureAtlas(Gdx.files.internal("atlas/pilka.pack"));
		// findRegion returns null when the atlas has no region with that name, so a renamed region
		// shows up as a null field only when it is drawn.
		murawa1 = atlas.findRegion("murawa1");
		murawa2 = atlas.findRegion("murawa2");
		murawa3 = atlas.findRegion("murawa3");
		gracz1 = atlas.findRegion("gracz1");
		gracz2 = atlas.findRegion("gracz2");
		pilka = atlas.findRegion("pilka");
		linia = atlas.findRegion("linia");
		srodek = atlas.findRegion("srodek");
		// createPatch builds a NinePatch from the split data stored with that region in the pack
		// file.
		button_down = atlas.createPatch("przycisk_down");
		button_up = atlas.createPatch("przycisk_up");
		ramka = atlas.createPatch("ramka");
		kursor = atlas.findRegion("kursor");
		czern = atlas.findRegion("czern");
		ikona_opcje = atlas.findRegion("ikon_opcje");
		ikona_pomoc = atlas.findRegion("ikona_pomoc");
		ikona_facebook = atlas.findRegion("ikona_facebook");
		ikona_wiecej = atlas.findRegion("ikona_wiecej");
		ikona_twitter = atlas.findRegion("ikona_twitter");
		pad = atlas.findRegion("pad");
		pad2 = atlas.findRegion("pad2");
	}

	
	/**
	 * Frees the atlas textures; no field may be drawn after this call.
	 */
	public void zniszcz() {
		atlas.dispose();
	}

}
