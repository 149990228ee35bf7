/*
 * Holds a circle's position and radius, refreshed from its physics body by update().
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.physics.box2d.Body;

public class Ball {
    
    public float x, y, r;
    private Body cialo;

    public Ball(float wspx, float wspy, float promien){
        r = promien;
        x = wspx; y = wspy; 
    }

    /**
     * setBody must have been called first.
     */
    public void update(){
    	x = cialo.getPosition().x;
    	y = cialo.getPosition().y; 
    }
    
    public void setBody(Body body){
    	cialo = body;
    }
    
    public Body getBody(){
    	return cialo;
    }
}
