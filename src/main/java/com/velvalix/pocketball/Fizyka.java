/*
 * Wraps a zero-gravity Box2D world. It builds the static pitch (walls, out-of-bounds strips, four
 * circular posts and braking strips at each goal) and creates ball and player bodies. Fixtures are
 * tagged with user-data strings ("aut", "hamowanie", "pilka", "gracz", "promien") and the pitch
 * body with "WALL", which the Zderzenia listener registered in the constructor can read. update
 * advances the world by the given step and rysuj draws debug outlines through Gra's static camera.
 * After zniszcz no other method may be used, since the world is gone.
 */
package com.velvalix.pocketball;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Fizyka {

	private Box2DDebugRenderer debug; // DEBUG!
	private World world;
	private Zderzenia zderzenia = new Zderzenia();	
	
	/**
	 * Goal mouths are centred vertically inside the out-of-bounds margin: top post y = mAutPion +
	 * (wysokosc - 2*mAutPion - szerBramki)/2. For example, wysokosc 4.8, mAutPion 0.4 and
	 * szerBramki 1.2 give posts at y 1.8 and 3.0 on both sides.
	 */
	public void dodajBoisko(float szerokosc, float wysokosc, float marginesPion, float marginesPoziom, float mAutPion, float mAutPoziom, float rSlupka, float szerBramki){
		
		// Wierzchołki 4 słupków
		Vector2[] slupki = { 	new Vector2(mAutPoziom, (wysokosc-2*mAutPion-szerBramki)/2+mAutPion), 						// lewyGorny
								new Vector2(mAutPoziom, (wysokosc-2*mAutPion-szerBramki)/2+mAutPion+szerBramki), 			// lewyDolny
								new Vector2(szerokosc-mAutPoziom, (wysokosc-2*mAutPion-szerBramki)/2+mAutPion), 			// prawyGorny
								new Vector2(szerokosc-mAutPoziom,  (wysokosc-2*mAutPion-szerBramki)/2+mAutPion+szerBramki) };	// prawyDolny
					
		// Przygotowanie definicji
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.StaticBody;	// Static
		// One static body carries every wall, out-of-bounds and braking fixture, so all of them
		// share the "WALL" tag set at the end.
		Body body = world.createBody(bd);
		PolygonShape ksztalt = new PolygonShape();
		FixtureDef fd = new FixtureDef();
		fd.density = 1.0f;
		fd.friction = 0.0f;
		fd.restitution = 0.5f;
		
		// BRZEGI
		// GORA.
		ksztalt.set(new float[] {0,0,0+szerokosc,0,0+szerokosc,marginesPion,0,marginesPion});         
	    fd.shape = ksztalt;
	    body.createFixture(fd);
	    // PRAWO
	    ksztalt.set(new float[] {szerokosc-marginesPoziom,0,szerokosc,0,szerokosc,wysokosc,szerokosc-marginesPoziom,wysokosc});         
	    fd.shape = ksztalt;
	    body.createFixture(fd);
	    // DOL
	    ksztalt.set(new float[] {0,wysokosc-marginesPion,szerokosc,wysokosc-marginesPion,szerokosc,wysokosc,0,wysokosc});         
	    fd.shape = ksztalt;
	    body.createFixture(fd);
	    // LEWO
	    ksztalt.set(new float[] {0,0,marginesPoziom,0,marginesPoziom,wysokosc,0,wysokosc});         
	    fd.shape = ksztalt;
	    body.createFixture(fd);
	    // UT TOP
	    ksztalt.set(new float[] {0,0,szerokosc,0,szerokosc,mAutPion,0,mAutPion});         
	    fd.shape = ksztalt;
	    body.createFixture(fd).setUserData("aut");
	    // UT PRAWO GORA
	    ksztalt.set(new float[] {szerokosc-mAutPoziom,0,szerokosc,0,szerokosc,slupki[2].y,szerokosc-mAutPoziom,slupki[2].y});         
	    fd.shape = ksztalt;
	    body.createFixture(fd).setUserData("aut");
	    // UT PRAWO DOL
	    ksztalt.set(new float[] {szerokosc-mAutPoziom,slupki[3].y,szerokosc,slupki[3].y,szerokosc,wysokosc,szerokosc-mAutPoziom,wysokosc});         
	    fd.shape = ksztalt;
	    body.createFixture(fd).setUserData("aut");
	    // UT BOTTOM
	    ksztalt.set(new float[] {0,wysokosc-mAutPion,szerokosc,wysokosc-mAutPion,szerokosc,wysokosc,0,wysokosc});         
	    fd.shape = ksztalt;
	    body.createFixture(fd).setUserData("aut");
	    // UT LEWO GORA
	    ksztalt.set(new float[] {0,0,mAutPoziom,0,mAutPoziom,slupki[0].y,0,slupki[0].y});         
	    fd.shape = ksztalt;
	    body.createFixture(fd).setUserData("aut");
	    // UT LEWO DOL
	    ksztalt.set(new float[] {0,slupki[1].y,mAutPoziom,slupki[1].y,mAutPoziom,wysokosc,0,wysokosc});         
	    fd.shape = ksztalt;
	    body.createFixture(fd).setUserData("aut");

	    // SLUPKI
	    BodyDef defSlupek = new BodyDef();
		defSlupek.type = BodyDef.BodyType.StaticBody;	// Static
		// One circle is shared by all four posts. Each post gets its own static body, placed by
		// changing defSlupek.position before createBody, with the circle centred on that body.
		CircleShape ksztalt2 = new CircleShape(); 	// dopisac startowa pozycje lepiej bedzie
		ksztalt2.setRadius(rSlupka);
		defSlupek.position.set(slupki[0]); // Lewy gorny
	    world.createBody(defSlupek).createFixture(ksztalt2, 1.0f);
	    defSlupek.position.set(slupki[1]); // Lewy dolny
	    world.createBody(defSlupek).createFixture(ksztalt2, 1.0f);	    
	    defSlupek.position.set(slupki[2]); // Prawy gorny
	    world.createBody(defSlupek).createFixture(ksztalt2, 1.0f);
	    defSlupek.position.set(slupki[3]); // Prawy dolny
	    world.createBody(defSlupek).createFixture(ksztalt2, 1.0f);
	    
	    // HAMOWANIE
	    float szerHam = 0.05f;
	    // Each goal gets a 0.05-wide strip spanning the mouth just inside the wall (x from
	    // marginesPoziom to marginesPoziom+0.05), plus a right triangle with 0.1 legs at each post
	    // corner. These fixtures are not sensors, so they collide like the walls.
	    PolygonShape ksztalt3 = new PolygonShape();
	     // 1 BRAMKA
	    ksztalt3.set(new float[] {marginesPoziom,slupki[0].y,marginesPoziom+szerHam,slupki[0].y,marginesPoziom+szerHam,slupki[1].y,marginesPoziom,slupki[1].y});         
	    body.createFixture(ksztalt3, 1.0f).setUserData("hamowanie");
	    //  <
	    ksztalt3.set(new float[] {marginesPoziom+szerHam,	slupki[0].y,	marginesPoziom+szerHam+0.1f,	slupki[0].y,marginesPoziom+szerHam,	slupki[0].y+0.1f});         
	    body.createFixture(ksztalt3, 1.0f).setUserData("hamowanie");
	    //  >
	    ksztalt3.set(new float[] {marginesPoziom+szerHam,	slupki[1].y,	marginesPoziom+szerHam,	slupki[1].y-0.1f,	marginesPoziom+szerHam+0.1f, slupki[1].y});         
	    body.createFixture(ksztalt3, 1.0f).setUserData("hamowanie");
	    // 2 BRAMKA
	    // Ɔ
	    ksztalt3.set(new float[] {szerokosc-marginesPoziom-szerHam,slupki[2].y,szerokosc-marginesPoziom,slupki[2].y,szerokosc-marginesPoziom,slupki[3].y,szerokosc-marginesPoziom-szerHam,slupki[3].y});         
	    body.createFixture(ksztalt3, 1.0f).setUserData("hamowanie");
	    //  >
	    ksztalt3.set(new float[] {szerokosc-marginesPoziom-0.1f-szerHam,	slupki[2].y,	szerokosc-marginesPoziom-szerHam,	slupki[2].y,	szerokosc-marginesPoziom-szerHam,	slupki[2].y+0.1f});         
	    body.createFixture(ksztalt3, 1.0f).setUserData("hamowanie");
	    //  <
	    ksztalt3.set(new float[] {szerokosc-marginesPoziom-0.1f-szerHam,	slupki[3].y,	szerokosc-marginesPoziom-szerHam,	slupki[3].y-0.1f,	szerokosc-marginesPoziom-szerHam, slupki[3].y});         
	    body.createFixture(ksztalt3, 1.0f).setUserData("hamowanie");

	    // body userdata to WALL zeby wykryc buce
	    body.setUserData("WALL");
	    
	    // wyczyszczenie po soba pamici
	    ksztalt.dispose();
	    ksztalt2.dispose();
	    ksztalt3.dispose();
	}
	
	/**
	 * Adds a dynamic circle tagged "pilka" at (x, y). With no gravity and zero friction, only
	 * linear damping 0.8 and restitution 0.5 slow it. The body stays in the world until the world
	 * is disposed.
	 */
	public Body dodajPilke(float x, float y, float r){
		// Define the dynamic body. We set its position and call the body factory.
		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(x, y);
		Body body = world.createBody(bd);
				
		// Define a circle shape for our dynamic body.
		CircleShape ksztalt = new CircleShape();
		ksztalt.setRadius(r);
	
		// Define the dynamic body fixture.
		FixtureDef fd = new FixtureDef();
		fd.density = 1.0f;
		fd.friction = 0.0f;
		fd.restitution = 0.5f;
		fd.shape = ksztalt;
	
		// Add the shape to the body.
		body.createFixture(fd).setUserData("pilka");
		
		body.setLinearDamping(0.8f);
		
		ksztalt.dispose();
		return body;
	}
	
	/**
	 * The solid circle of radius r (density 0.5) is the visible player. The second circle of
	 * radius promien is a density-0 sensor: it adds no mass and pushes nothing but still reports
	 * contacts. The circle is mutated only after the first fixture has copied it.
	 */
	public Body dodajGracza(float x, float y, float r, float promien){
			/*
			 * dodajemy graczy 1 i 2
			 * sa dwie fixtury jedna do sterowania druga widoczna
			 */
		
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			bodyDef.position.set(x, y);
			Body body = world.createBody(bodyDef);
	
			CircleShape circle = new CircleShape();
			circle.setRadius(r); 
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.shape = circle;
			fixtureDef.density = 0.5f;
			fixtureDef.friction = 0f;
			fixtureDef.restitution = 0.5f;            
			body.createFixture(fixtureDef).setUserData("gracz");
			// dodajemy czujnik
			circle.setRadius(promien); 
			fixtureDef.shape = circle;
			fixtureDef.density = 0f;
			fixtureDef.isSensor = true;
			body.createFixture(fixtureDef).setUserData("promien");
			
			// Damping 2 is higher than the ball's 0.8, so a player stops sooner than the ball.
			body.setLinearDamping(2f);
				
			circle.dispose();
			
			
			return body;
	}
	
	public void update(float krok){
		// Uses 4 velocity and 6 position solver iterations. Gra always passes the fixed 1/60 step.
		world.step(krok, 4, 6);
	}
	
	public Fizyka(){
		// The threshold is a static Box2D setting and is set before the world exists. Contacts
		// slower than 0.05 are treated as inelastic and do not bounce. The world has zero gravity
		// and allows bodies to sleep.
		World.setVelocityThreshold(0.05f);
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(zderzenia);
		debug = new Box2DDebugRenderer();
	}
	
	/**
	 * Needs Gra.camera, so a Gra must have been constructed first.
	 */
	public void rysuj(){
		// DEBUG
		// We now render the debug lines.
		debug.render(world, Gra.camera.combined);
	}
	
	public void zniszcz(){
		// DEBUG
		// box2d debug
		debug.dispose();		
		world.dispose();
	}	
}
