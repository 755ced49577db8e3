/*
 * Spawns oncoming traffic and coins as Box2D bodies and keeps them in an ordered list of one-entry
 * maps from body to sprite. Each call to updateCarStack has about a 10% chance to spawn one more.
 * The new body is placed 4 to 8 units ahead of the newest entry, or just above the camera when the
 * list is empty. The returned list is the live internal one, so the caller sees every new entry
 * and handles drawing and removing them.
 */
package com.brivefen.android.highwaymania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

public class OpponentCar 
{
	private static final Vector2 CAR_SIZE = new Vector2(0.950f, 1.9625f);
	private static final Vector2 COIN_SIZE = new Vector2(0.375f, 0.375f);
	private World world;
	private BodyDef opponentBodyDef;
	private ArrayList<Sprite> opponentcarsprites;
	private Sprite coinsprite;
	private FixtureAtlas atlas;
	private HashMap<Body, Sprite> temp_map;
	/**
	 * Ordered by spawn time; each map holds exactly one body, and the last map is the reference
	 * for where the next spawn goes.
	 */
	private ArrayList<HashMap<Body, Sprite>> opponentcarslist;
	private ArrayList<HashMap<Body, Animation>> opponentbodyanimation;
	private ArrayList<Float> statetimes;
	private String carname, coinname;
	private Body opponentBody, lastcar;
	private Set<Body> lastcarpositionset;
	private OrthographicCamera camera;
	private float lastcarposition;
	private Random rand;
	private MassData md;
	//Constructor
	public OpponentCar(PhysicsWorld physicsWorld, OrthographicCamera camera,ArrayList<Sprite> carsprites, Sprite coinsprite,TiltRacingAssetManager assetmanager) 
	{
		this.camera = camera;
		this.carname = "opponentcar";
		this.coinname = "coin";
		this.world = physicsWorld.getWorld();

		opponentcarslist = new ArrayList<HashMap<Body, Sprite>>();
		opponentbodyanimation = new ArrayList<HashMap<Body, Animation>>();
		statetimes = new ArrayList<Float>();
		opponentcarsprites = carsprites;
		this.coinsprite = coinsprite;
		rand = new Random();
	}
	//genrating opponent pcar 
	private void generateCar() 
	{
		opponentBodyDef = new BodyDef();
		opponentBodyDef.type = BodyDef.BodyType.DynamicBody;
		opponentBodyDef.angle = 0f;
		if (opponentcarslist.size() > 0) 
		{
			lastcarpositionset = opponentcarslist.get(opponentcarslist.size() - 1).keySet();
			lastcar = (Body) lastcarpositionset.toArray()[0];
			lastcarposition = lastcar.getPosition().y;
			// Values 0-589 of 1000 give a 59% chance of a random x in [-1.9, 0.9). Otherwise x is
			// -2 or 1 with equal odds, about 20.5% each.
			if (rand.nextInt(1000) < 590)
			{
				opponentBodyDef.position.set((float)(-1.9 + (Math.random() * 2.8)),(float) (lastcarposition + (4 + (Math.random() * 4))));
			} 
			else if (rand.nextInt(2) == 0) 
			{  // rand.nextInt(2) gives 0 or 1, when 0 go to left lane else go to right lane
				opponentBodyDef.position.set(-2f, (float) (lastcarposition + (4 + (Math.random() * 4))));
			} 
			else 
			{
				opponentBodyDef.position.set(1f, (float) (lastcarposition + (4 + (Math.random() * 4))));
			}
		} 
		else 
		{
			// The first spawn gets an x in [-1.8, 0.9) and sits four units above the camera
			// centre.
			opponentBodyDef.position.set((float)(-1.8 + (Math.random() * 2.7)), camera.position.y + 4f);
		}
	
		opponentBody = world.createBody(opponentBodyDef);  //(opponentBodyDef) creating body (with position contains above code)
		// Moves forward at 10 units per second from the moment it is created.
		opponentBody.setLinearVelocity(0, 10f);		
		md = new MassData();
		md.mass = 1000000000f; // Now the car will not move another car
		opponentBody.setMassData(md);
		// Values 8551-9999 give a 14.49% chance the body is a coin. Otherwise it is a car with one
		// of the first two car sprites, so carsprites needs at least two entries.
		if(rand.nextInt(10000)>8550){
			atlas = new FixtureAtlas(
					Gdx.files.internal("fixtures/coin_fixture.bin"));
			opponentBody.setUserData(coinname);
			atlas.createFixtures(opponentBody, "gold_coin.png", COIN_SIZE.x, COIN_SIZE.y);
			temp_map = new HashMap<Body, Sprite>();
			temp_map.put(opponentBody, coinsprite);
			opponentcarslist.add(temp_map);
		}
		else{
			// passing content of .bin file to generate physical properties of bodies           
			atlas = new FixtureAtlas(Gdx.files.internal("fixtures/traffic_car.bin"));
			opponentBody.setUserData(carname);
			atlas.createFixtures(opponentBody, "traffic_car.png", CAR_SIZE.x,CAR_SIZE.y);
					temp_map = new HashMap<Body, Sprite>();
					temp_map.put(opponentBody, opponentcarsprites.get(rand.nextInt(2)));
					opponentcarslist.add(temp_map);
		
		}



	}

	public ArrayList<HashMap<Body, Animation>> getOpponentbodyanimation() 
	{
		return opponentbodyanimation;
	}

	public ArrayList<Float> getStatetimes() 
	{
		return statetimes;
	}

	public ArrayList<HashMap<Body, Sprite>> updateCarStack() 
	{
		// 999 of 10000 values pass, so spawning happens on about 10% of calls, and no cap on list
		// size is applied here.
		if (rand.nextInt(10000) > 9000) 
		{
			generateCar();
		}
		return opponentcarslist;
	}

	
}
