package com.brivefen.android.highwaymania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

/**
 * Player input: a tap on the left edge toggles pause, any touch release fires a missile, and tilt
 * steers.
 */
public class InputHandler implements InputProcessor
{

	private Body mycar;								// Object of Body of user's car
	private TiltRacingGame game;					// Object of TiltRacingGame
	private PhysicsWorld physicsWorld;				// Object of PhysicsWorld
	private ArrayList<Body> missiles;				// Store Missiles Body
	private Body missile_body;						// Object of Body of missile
	private int distance_travelled;					// Distance travelled by user's car

	//Constructor to get the current physicsworld and game object.
	public InputHandler(PhysicsWorld physicsWorld, TiltRacingGame game) 
	{
		this.mycar = physicsWorld.getMycarBody();
		this.game = game;
		this.physicsWorld = physicsWorld;
		missiles = new ArrayList<Body>();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Maps a coordinate on the 800x480 reference layout to this screen; at 1600x960, scaleX(80) is
	 * 160.
	 */
	private float scaleY(int i) 
	{
		return Gdx.graphics.getHeight() * i / 480f;
	}
	private float scaleX(int i) 
	{
		return Gdx.graphics.getWidth() * i / 800f;
	}

//----------------------------------------------To pause or resume the game whenever user touches the left edge of the screen--------------------------------------------------------//
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) 
	{
		// The pause zone is the leftmost 80 of 800 reference pixels, a tenth of the width; touch y
		// is ignored.
		if (x >= scaleX(0) && x <= scaleX(80)) 
		{
			if (game.isPlay()) 
			{
				game.pause();
			} 
			else 
			{
				game.bgmusicplay();
				game.setPauseDiff();
				game.setPlay(true);

			}
		}
		

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) 
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) 
	{
		return false;
	}
	
//---------------Fire a missile when the touch is released, as long as the player has coins-----------------//
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		// This runs on every release, including one ending a pause tap. The coin count is only
		// checked here, not spent.
		if (game.getCoins() > 0) 
		{
			// The missile spawns 0.5 right of and 0.5 ahead of the car centre.
			missile_body = physicsWorld.generateMissile(mycar.getPosition().x+0.5f,mycar.getPosition().y+0.5f); 
			// The missile outruns the car by 8, plus 1 per 200 distance in integer division, so at
			// 450 the bonus is 2.
			missile_body.setLinearVelocity(0f, mycar.getLinearVelocity().y + 8f+ game.getDistance_travelled()/200);
			missiles.add(missile_body);
		}
		return false;
	}

	public ArrayList<Body> getMissiles() 
	{
		return missiles;
	}

//---------------------get the values from acceleromter and store it to userbody's linear velocity.--------------------------------------------------------//
	public boolean accelerometer(float accelX, float accelY, float accelZ) 
	{
		if (game.isGame_start()) 
		{
			// Tilt is zeroed past x ±1.6 when it would push further out; x velocity is -accelX *
			// 1.5, so positive tilt moves left.
			if (mycar.getPosition().x <= -1.6f && accelX >= 0) 
			{

				accelX = 0;
			} 
			else if (mycar.getPosition().x > 1.6f && accelX <= 0) 
			{

				accelX = 0;
			}

			// Integer division: speed is 14 plus 1 per 200 distance, so at 1000 it is 19.
			distance_travelled = game.getDistance_travelled()/200;
						mycar.setLinearVelocity(new Vector2(-accelX * 1.5f,14f + distance_travelled));	
			}

		return false;
	}

}
