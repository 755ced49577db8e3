package com.brivefen.android.highwaymania;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Matches Box2D contacts by each body's user-data name string. Box2D gives no fixed fixture order,
 * so each pairing is checked both ways round.
 */
public class CollisionListener implements ContactListener {

    private Body body_A;			//to store the first body collided.
	private Body body_B;			//to store the second body collided.
    private String body_A_name;		//to store the name of the first body collided.
	private String body_B_name;		//to store the name of the second body collided.
	private TiltRacingGame game;	
	private World world;

	//Constructor to get the current game and world object.
	public CollisionListener(TiltRacingGame game, World world) 
	{
		this.game = game;
		this.world = world;
	}

	@Override
	public void beginContact(Contact contact) 
	{
		// Every body in the world must carry a String user data, or equals() below throws.
		body_A_name =(String)contact.getFixtureA().getBody().getUserData(); //get userdata of fixture A body.
		body_B_name =(String)contact.getFixtureB().getBody().getUserData(); //get userdata of fixture B body.
		body_A = contact.getFixtureA().getBody();							
		body_B = contact.getFixtureB().getBody();
		
		//check if fixture A contains missile and fixture B contains opponent car.
		if(body_A_name.equals("mymissile") && body_B_name.equals("opponentcar"))		
		{
			// Bodies are only relabelled here, never destroyed, because Box2D does not allow
			// destroying bodies inside a contact callback while the world steps.
			contact.getFixtureB().getBody().setUserData("karo_destroy_mujhe");		//then we will not display this car.
			contact.getFixtureA().getBody().setUserData("karo_destroy_mujhe");		//then we will not display this missile.
			game.blast(body_A.getPosition().x, body_A.getPosition().y, "blast", body_A_name);	//triggers game.blast function.
		}
		//check if fixture A contains opponent car and fixture B contains missile car.
		else if(body_A_name.equals("opponentcar") && body_B_name.equals("mymissile"))	
		{
			contact.getFixtureB().getBody().setUserData("karo_destroy_mujhe");
			contact.getFixtureA().getBody().setUserData("karo_destroy_mujhe");
			game.blast(body_A.getPosition().x, body_A.getPosition().y, "blast", body_A_name);
		}
		//check if fixture A contains missile and fixture B contains coin.
		if(body_A_name.equals("mymissile") && body_B_name.equals("coin"))
		{
			// Only the missile is marked; the coin keeps its name.
			contact.getFixtureA().getBody().setUserData("karo_destroy_mujhe");
			game.blast(body_B.getPosition().x, body_B.getPosition().y, "blast", body_B_name);
		}
		//check if fixture A contains coin and fixture B contains missile.
		else if(body_A_name.equals("coin") && body_B_name.equals("mymissile"))
		{
			contact.getFixtureB().getBody().setUserData("karo_destroy_mujhe");
			game.blast(body_A.getPosition().x, body_A.getPosition().y, "blast", body_A_name);
		}
//----------------------------------------------------------------------------------------------------------------------//
		//check if fixture A contains player's car and fixture B contains opponent's car.
		if(body_A_name.equals("mycar") && body_B_name.equals("opponentcar"))
		{
			
			// A 0.5 margin splits side contact from a rear hit. With the player at y 3, an
			// opponent at 3.4 gives 3.5 >= 3.4, so it is only pushed aside; an opponent at 4 is a
			// crash.
			if((body_A.getPosition().y+0.5f) >= (body_B.getPosition().y)) 
			{
				// The opponent is pushed away from the player's side at 1 unit/s, and only its x
				// velocity changes.
				if (body_A.getPosition().x >= body_B.getPosition().x)
					body_B.setLinearVelocity(-1f, body_B.getLinearVelocity().y);
				else if (body_A.getPosition().x < body_B.getPosition().x)
					body_B.setLinearVelocity(1f, body_B.getLinearVelocity().y);
			}
			else if((body_A.getPosition().y+0.5f) < (body_B.getPosition().y)) 
			{
				// Rear hit: a life is taken, speed is zeroed and the opponent car is marked.
				game.setLife();
				game.setVelocity(0);
				contact.getFixtureB().getBody().setUserData("karo_destroy_mujhe");		//then we will not display this opponent car.
				game.blast(body_B.getPosition().x, body_B.getPosition().y, "blast", body_B_name);
			}
		}
		//check if fixture A contains opponent car and fixture B contains player's car.
		else if(body_A_name.equals("opponentcar") && body_B_name.equals("mycar")) 
		{
			// This mirrors the branch above with fixture roles swapped; equal x takes the -1 push
			// because the >= check runs first.
			if (((body_B.getPosition().y+0.5f) >= (body_A.getPosition().y))) 
			{
				if (body_B.getPosition().x >= body_A.getPosition().x)
					body_A.setLinearVelocity(-1f, body_A.getLinearVelocity().y);
				else if (body_B.getPosition().x <= body_A.getPosition().x)
					body_A.setLinearVelocity(1f, body_A.getLinearVelocity().y);
			} 
			else if (((body_B.getPosition().y+0.5f) < (body_A.getPosition().y))) 
			{
				game.setLife();
				game.setVelocity(0);
				contact.getFixtureA().getBody().setUserData("karo_destroy_mujhe");		//then we will not display this opponent car.
				game.blast(body_A.getPosition().x, body_A.getPosition().y, "blast", body_A_name);
			}
		}
		//check if fixture A contains player's car and fixture B contains coin.
		if(body_A_name.equals("mycar") && body_B_name.equals("coin"))  
		{
			
			game.setCoins();
			contact.getFixtureB().getBody().setUserData("karo_destroy_mujhe");			//then we will not display this coin.
			game.takingcoin(body_B.getPosition().x, body_B.getPosition().y);
		} 
		//check if fixture A contains coin and fixture B contains player's car.
		else if(body_A_name.equals("coin") && body_B_name.equals("mycar")) 
		{
			
			game.setCoins();
			contact.getFixtureA().getBody().setUserData("karo_destroy_mujhe");
			game.takingcoin(body_A.getPosition().x, body_A.getPosition().y);
		}
	}
	@Override
	public void endContact(Contact arg0) 
	{
		
	}

	@Override
	public void preSolve(Contact arg0, Manifold arg1) 
	{
		
	}

	@Override
	public void postSolve(Contact arg0, ContactImpulse arg1) 
	{
		
	}

}
