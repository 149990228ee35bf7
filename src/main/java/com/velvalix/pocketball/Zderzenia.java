/*
 * Box2D contact listener that identifies fixtures by their user-data tags, checking both fixture
 * orders because either one can be A. When a "promien" fixture starts or stops touching "pilka",
 * it sets or clears kontaktZPilka on the Gracz stored as that body's user data. In preSolve it
 * disables contacts between "gracz" and "aut" or "hamowanie" so players pass through them, and it
 * lowers the ball's bounce on "hamowanie".
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

public class Zderzenia implements ContactListener{
	
	/**
	 * Scratch fields reused by every callback, valid only until the next callback.
	 */
	Fixture fA;
	Fixture fB;
	
	String stA;
	String stB;
	
	Gracz gracz;
	
	
	// najwazniejsze zdarzenie - uderzenie pilkii
	@Override
	public void beginContact(Contact contact) {
		fA = contact.getFixtureA();
		fB = contact.getFixtureB();
		stA = (String) fA.getUserData();
		stB = (String) fB.getUserData();
		if(stA == "promien" && stB == "pilka") {
			// The body that owns a "promien" fixture must carry a Gracz as its user data, or this
			// cast fails.
			gracz = (Gracz) fA.getBody().getUserData();
			gracz.kontaktZPilka = true;

			
		}
		else if( stB == "promien" && stA == "pilka") {  
			gracz = (Gracz) fB.getBody().getUserData();
			gracz.kontaktZPilka = true;
			
		}
		
		
	}

	@Override
	public void endContact(Contact contact) {
		fA = contact.getFixtureA();
		fB = contact.getFixtureB();
		stA = (String) fA.getUserData();
		stB = (String) fB.getUserData();
		if(stA == "promien" && stB == "pilka") {
			gracz = (Gracz) fA.getBody().getUserData();
			gracz.kontaktZPilka = false;
			
		}
		else if( stB == "promien" && stA == "pilka") {  
			gracz = (Gracz) fB.getBody().getUserData();
			gracz.kontaktZPilka = false;
		}

		
		
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

		fA = contact.getFixtureA();
		fB = contact.getFixtureB();
		stA = (String) fA.getUserData();
		stB = (String) fB.getUserData();
		
		if((stA == "gracz" && (stB == "aut" || stB == "hamowanie")) || 
			(stB == "gracz" && (stA == "aut" || stA == "hamowanie"))) {
			// Box2D re-enables contacts each step, so this check runs again on every step while
			// the fixtures overlap.
			contact.setEnabled(false);
		}
		
		if((stA == "pilka" && stB == "hamowanie") || 
			(stB == "pilka" && stA == "hamowanie")) {
			// Restitution 0.1 makes the ball keep little speed when it bounces off a "hamowanie"
			// fixture.
			contact.setRestitution(0.1f);
		}
		
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
	}

}
