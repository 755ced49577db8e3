package com.brivefen.android.highwaymania;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Owns the zero-gravity Box2D world with the player's car and missiles; CollisionListener gets
 * every contact.
 */
public class PhysicsWorld
{
	private static final Vector2 CAR_POS = new Vector2(-0.275f, -3.0f); //user car position
	private static final Vector2 CAR_SIZE = new Vector2(1.375f, 1.875f); //user car size
	private World world; //to store physicsworld
	private Body mycarBody; //to store body 
	private BodyDef mycarBodyDef; 
	private MassData md;
	private FixtureAtlas atlas;
	private String carname;

	//Constructor to get the current game object.
	public PhysicsWorld(TiltRacingGame game){
		//create world with Zero Gravity and active to collide.
		world = new World(new Vector2(0, 0), true);
		// The listener is set before any body exists, so no contact is missed.
		world.setContactListener(new CollisionListener(game, world)); 		//set contact listener to world.
		carname = "mycar";
		generateCar();		//call car generate function.
	}

	public Body getMycarBody()	//to return the player's car body
	{
		return mycarBody;
	}
//---To generate the player's car body with a box-shaped fixture---------------------------------------------------------------//
	private void generateCar(){
		// create a body def //create physics body  
		mycarBodyDef = new BodyDef();
		mycarBodyDef.type = BodyDef.BodyType.DynamicBody;
		mycarBodyDef.position.set(CAR_POS);
		mycarBody = world.createBody(mycarBodyDef);
		// CollisionListener matches the names "mycar" and "mymissile", so renaming either breaks
		// those checks.
		mycarBody.setUserData(carname);
		PolygonShape car_box = new PolygonShape();
		// Half extents make a box 0.6 wide by 1.875 tall, the same height as CAR_SIZE.y.
		car_box.setAsBox(0.3f,0.9375f);
		// Density is left at the FixtureDef default of 0, so Box2D gives this dynamic body its
		// default mass.
		FixtureDef fixture = new FixtureDef();
		fixture.shape = car_box;
		mycarBody.createFixture(fixture);
	}

	public Body generateMissile(float posX,float posY) //creates a missile body at the given position.
	{
		BodyDef mymissileBodyDef = new BodyDef();
		mymissileBodyDef.type = BodyDef.BodyType.DynamicBody;
		mymissileBodyDef.position.set(posX, posY);
		Body mymissileBody = world.createBody(mymissileBodyDef);
		mymissileBody.setUserData("mymissile");
		PolygonShape missile_box = new PolygonShape();
		// Half extents make a 0.4 by 1.6 missile.
		missile_box.setAsBox(0.2f,0.8f);
		FixtureDef missile_fixture = new FixtureDef();
		missile_fixture.shape = missile_box;
		mymissileBody.createFixture(missile_fixture);
		return mymissileBody;
	}
	
	public World getWorld() 
	{
		return world;
	}

	
	
}
