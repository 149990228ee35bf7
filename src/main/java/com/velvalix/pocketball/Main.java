/*
 * Desktop start: opens an 800x480 LWJGL window running GraEkrany with DesktopInterfejs. The tests
 * call this main and then poll for the game, and all their pixel coordinates assume this size.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

// start gry na pulpicie
public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "POCKET BALL";
		cfg.width = 800;
		cfg.height = 480;
		cfg.useGL20 = false; // jak na androidzie
		new LwjglApplication(new GraEkrany(new DesktopInterfejs()), cfg);
	}
}
