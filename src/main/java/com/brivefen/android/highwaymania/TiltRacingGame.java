/*
 * Runs a tilt-controlled vertical racing game as a libGDX ApplicationListener. create sets up the
 * camera, physics world, input handler and loading UI. Each render reads the accelerometer, shows
 * a loading sprite until the asset manager reports full progress, then pulls sprites and sounds
 * once and runs a three-second countdown. After that it steps the Box2D world, makes the camera
 * follow the car, culls opponent cars and missiles, and draws effects and the HUD. Other classes
 * call back into setters such as blast, takingcoin, setLife and setVelocity, which set the flags
 * and counters that render consumes.
 */
package com.brivefen.android.highwaymania;

import android.os.PowerManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public class TiltRacingGame implements ApplicationListener {
	
	private ActionResolverAndroid actionresolver;
	/**
	 * The world is 6 units wide and 10 tall, so every size and position below is in these units;
	 * for example, a road sprite at x = -3 starts at the left edge.
	 */
	private static final Vector2 WORLD_SIZE = new Vector2(6, 10);
	private SpriteBatch spriteBatch;
	private int kms_counter;
	private Sprite coin_header;
	private Sprite milestone_header;
	private Sprite pause_sprite;
	private Sprite play_sprite;
	private Body mycar, currentopponenetcar, missile;
	private Vector2 mycar_position;
	private ArrayList<Sprite> mycarsprites, opponentcarsprites;
	private Sprite opponentcarsprite, coinsprite, missile_sprite, loading_sprite;
	private ArrayList<HashMap<Body, Sprite>> opponentcarstack;
	private ArrayList<Body> missiles;
	private float stateTime , stateTimespeed, stateTimeCoin;
	private float currentopponentcarx, currentopponentcary;
	private PhysicsWorld physicsworld;
	private OrthographicCamera camera;
	private Sprite mycarsprite;
	/**
	 * previous_distance holds the distance banked before the current timing segment, and render
	 * adds velocity times the segment's elapsed seconds to it.
	 */
	private int n, previous_distance;
	private boolean getAssets, doblast, do_speed_animation, coin_animation, play, game_start, game_over;
	private Sprite blast_sprite, coin_sprite, speed_sprite;
	private Sprite road_sprite, road_sprite2;
	private Set<Body> temp;
	private OpponentCar opponentcars;
	private ArrayList<Float> statetimes;
	private TiltRacingAssetManager assetmanager;
	private InputHandler inputhandler;
	private int velocity;
	private Sound janwar_sound;
	private FontClass font;
	private long start_time, game_start_time, diff, diff2;
	private float blast_x, blast_y, coin_x, coin_y;
	private String blast_type, bName;
	private HashMap<String, Sound> all_janwar_sounds;
	private Sound coin_sound;
	private Sound explosion_sound;
	private Music bg_sound;
	private int total_distace_travelled;
	private int distance_travelled;
    /**
     * Only the action resolver is kept; it receives the final result at game over. The wake lock
     * argument is not stored.
     */
    public TiltRacingGame(PowerManager.WakeLock wake, ActionResolverAndroid ar)
    {
    	actionresolver = ar;
    }
	@Override
	public void create() {
		// The game starts with 3 lives, 5 coins and velocity 20. getAssets starts true so that the
		// first render after loading finishes fetches the assets.
		play = true;
		
		previous_distance = 0;
		do_speed_animation = false;
		kms_counter = 1;
		velocity = 20;
		no_of_coins = 5;
		stateTime = 0;
		stateTimespeed = 0;
		game_start = false;
		doblast = false;
		stateTimeCoin = 0;
		n = 0;
		coin_animation = false;
		no_of_lives = 3;
		distance_travelled = 0;
		
		getAssets = true;
		Gdx.graphics.setVSync(true);
        
        gl = Gdx.gl;
        
        assetmanager = new TiltRacingAssetManager("car1");
        spriteBatch = new SpriteBatch();
        
        camera = new OrthographicCamera(WORLD_SIZE.x, WORLD_SIZE.y);
        camera.position.set(0, 0, 0);
        camera.update();
        Texture load = new Texture(Gdx.files.internal("images/loading.png"));
        loading_sprite = new Sprite(load);
        
        loading_sprite.setSize(1.6f, 1.6f);
        loading_sprite.setPosition(-0.8f, -0.8f);
        Texture texpause = new Texture(Gdx.files.internal("images/pause.png"));
        pause_sprite = new Sprite(texpause);
        pause_sprite.setSize(0.8f, 0.8f);
        // The pause and play sprites share one bottom-left slot; render re-anchors their y to the
        // camera every frame.
        pause_sprite.setPosition(-2.8f, -4.6f);
        Texture texplay = new Texture(Gdx.files.internal("images/play.png"));
        play_sprite = new Sprite(texplay);
        play_sprite.setSize(0.8f, 0.8f);
        play_sprite.setPosition(-2.8f, -4.6f);
        
        physicsworld = new PhysicsWorld(this);
        // The car body can only be fetched after the physics world has been built.
        mycar = physicsworld.getMycarBody();
        
        inputhandler = new InputHandler(physicsworld, this);
        
        font = new FontClass(assetmanager);
        
        bg_sound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background.ogg"));
        bg_sound.setLooping(true);
	}
	public int getVelocity() {
		return velocity;
	}
	/**
	 * Stores the requested value but always forces the body's y speed to 8, saving the previous y
	 * speed first. Distance only accumulates while velocity is at least 20, and render calls
	 * setVelocity(20) when a blast animation ends.
	 */
	public void setVelocity(int vel) {
		velocity = vel;
		registered_velocity = this.mycar.getLinearVelocity().y;
		this.mycar.setLinearVelocity(0, 8);
	}
	public boolean isGame_start() {
		return game_start;
	}
	@Override
	public void dispose() {
		// Clearing play first stops further input and physics steps. The coin and explosion sounds
		// are null-checked because they are only assigned once assets have loaded.
		play = false;
		if(null!=bg_sound){
			bg_sound.dispose();
			
		}
		if(null!=coin_sound){
			coin_sound.dispose();
			
		}
		if(null!=explosion_sound){
			explosion_sound.dispose();
			
		}
		spriteBatch.dispose();
		loading_sprite.getTexture().dispose();
		pause_sprite.getTexture().dispose();
		play_sprite.getTexture().dispose();
	}
	private int no_of_coins;
	private float registered_velocity;
	private int no_of_lives;
	private GL20 gl;

	@Override
	public void pause() {
		// The guard on play keeps a repeated pause from overwriting the banked distance with a
		// stale value.
		if(play){
			this.previous_distance = this.distance_travelled;
			if(null!=bg_sound){
				bg_sound.pause();
				
			}
			play = false;
		}
		
	}

	@Override
	public void render() {
		// After game over the batch is disposed, so nothing more is drawn.
		if(game_over){
			return;
		}
		if(play){
			float x,y = 0;
		    x = Gdx.input.getAccelerometerX();
			y = Gdx.input.getAccelerometerY();
			Gdx.input.setInputProcessor(inputhandler);
			inputhandler.accelerometer(x, y, Gdx.input.getAccelerometerZ());
		}
	    
		gl.glClearColor(1,1, 1, 0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// While assets are still loading, only the loading sprite is drawn.
		if(assetmanager.getProgress()<1){
			spriteBatch.setProjectionMatrix(camera.combined);
		    spriteBatch.begin();
		    loading_sprite.draw(spriteBatch);
		    spriteBatch.end();
		}
		else if(getAssets)
		{
			// This branch runs once, because getAssets is cleared. Both timestamps are taken here,
			// so the countdown starts from the first frame with assets.
			assetmanager.loadall();
		    road_sprite = assetmanager.getBackground();
			road_sprite2 = assetmanager.getBackground();
			road_sprite.setPosition(-3, -5);
			road_sprite2.setPosition(-3, 20);
			mycarsprite = assetmanager.getMyCar();
			mycarsprite.setPosition(this.mycar.getPosition().x - 0.475f, this.mycar.getPosition().y - 0.9375f);
			opponentcarsprites = assetmanager.getOpponentCarSprites();
			coinsprite = assetmanager.getCoinSprite();
			coin_header = assetmanager.getCoinSprite();
			coin_header.setSize(0.375f, 0.375f);
			
			milestone_header = assetmanager.getMileStoneSprite();
			opponentcars = new OpponentCar(physicsworld, camera, opponentcarsprites, coinsprite, assetmanager);
			coin_sound = assetmanager.getCoinSound();
			explosion_sound = assetmanager.getExplosionSound();
			all_janwar_sounds = assetmanager.getAll_janwar_sounds();
			bg_sound.play();
			getAssets = false;
			start_time = new Date().getTime();
			game_start_time = new Date().getTime();
		}
		
	    
		if(!getAssets){
			if(play){
				// diff is updated only while playing, so distance stops growing during a pause.
				diff = new Date().getTime() - start_time;
			}
			
			diff2 = new Date().getTime() - game_start_time;
			// the world only starts moving after the 3 second countdown
			if(diff2>3000){
				
				// game_start is set only in the first second after the countdown; after that, only
				// the end of a blast sets it again.
				if(diff2<4000){
					this.game_start = true;
				}
				if(play){
					// A fixed 1/60 s step with 10 velocity and 10 position iterations is used,
					// whatever the real frame time.
					physicsworld.getWorld().step(1 / 60f, 10, 10);

				}
				mycar_position = mycar.getPosition();
				// The camera x stays at 0 and its y sits 3 units above the car, so the car appears
				// in the lower part of the screen.
				camera.position.set(0, mycar.getPosition().y+3, 0);
				mycarsprite.setPosition(mycar_position.x - 0.3f, mycar_position.y - 0.9375f);
				
				if(play&&velocity>=20){
					// For example, with previous_distance 0, a y speed of 10 and diff 5000 ms, the
					// distance is 0 + (int)(10 × 5) = 50.
					this.distance_travelled = this.previous_distance+ (int) (mycar.getLinearVelocity().y * (diff/1000f));
				}
			}
			
			// The opponent stack is refilled on the first frame and whenever 4 or fewer cars
			// remain.
			if (opponentcarstack == null || opponentcarstack.size()<=4) {
				opponentcarstack = opponentcars.updateCarStack();
			}
			statetimes = opponentcars.getStatetimes();
			missiles = inputhandler.getMissiles();
			this.updateRoad();
			camera.update();
			spriteBatch.setProjectionMatrix(camera.combined);
			spriteBatch.begin();
			
			
			road_sprite.draw(spriteBatch);
			road_sprite2.draw(spriteBatch);
			if(this.play){
				pause_sprite.setPosition(-2.8f, camera.position.y - 4.6f);
				pause_sprite.draw(spriteBatch);
				
			}
			else{
				play_sprite.setPosition(-2.8f, camera.position.y - 4.6f);
				play_sprite.draw(spriteBatch);
				
			}
			
			// Each entry is a map whose first key is taken as the car body. A car is removed and
			// its body destroyed when it is more than 9 units below the camera or its user data is
			// "karo_destroy_mujhe". The i-- keeps the loop from skipping the element that moves
			// into the freed index.
			for (int i = 0; i < opponentcarstack.size(); i++) {
				temp = opponentcarstack.get(i).keySet();
				
				currentopponenetcar = (Body) temp.toArray()[0];
				opponentcarsprite = opponentcarstack.get(i).get(currentopponenetcar);
				
				currentopponentcarx = currentopponenetcar.getPosition().x;
				currentopponentcary = currentopponenetcar.getPosition().y;
				
				
				if(currentopponentcary < camera.position.y-9 || (((String)currentopponenetcar.getUserData()).equals("karo_destroy_mujhe"))){
					opponentcarstack.remove(i);
					i--;
					physicsworld.getWorld().destroyBody(currentopponenetcar);
					
				}
				else{
					opponentcarsprite.setPosition(currentopponentcarx, currentopponentcary);
					opponentcarsprite.draw(spriteBatch);
				}
			}
			
			// Missiles ko yahan animate karo
			for (int i = 0; i < missiles.size(); i++) {
				missile = missiles.get(i);
				// Missiles use the same culling, and each removed missile also lowers the coin
				// count by one through setFinalCoins.
				if(missile.getPosition().y < camera.position.y-9 || (((String)missile.getUserData()).equals("karo_destroy_mujhe"))){
					missiles.remove(i);
					i--;
					physicsworld.getWorld().destroyBody(missile);
					setFinalCoins();
					
				}
				else{
					missile_sprite = new Sprite(assetmanager.getMissile());
					missile_sprite.setPosition(missile.getPosition().x - 0.52f,missile.getPosition().y - 0.33f);
					missile_sprite.draw(spriteBatch);
				}
			}
			
			if (doblast) {
				// A new frame is fetched only for type "blast"; any other type reuses the previous
				// blast_sprite.
				if(blast_type.equals("blast")){
					blast_sprite = assetmanager.getBlastSrite(stateTime, blast_type);
				}
				// The size is the region's pixels divided by 160, so a 320-pixel-wide frame
				// becomes 2 units wide.
				blast_sprite.setSize(blast_sprite.getRegionWidth()/160f, blast_sprite.getRegionHeight()/160f);
				if(bName.equals("mymissile")){
					blast_sprite.setPosition(blast_x, blast_y+2.75f);
				}
				else{
					blast_sprite.setPosition(blast_x, mycar.getPosition().y+2);
				}
				blast_sprite.draw(spriteBatch);
				// stateTime grows 0.05 per frame and is reset once it passes 12, so a blast lasts
				// about 240 frames.
				stateTime += 0.05f;
			}
			// Every 200 distance units counts as one milestone. For example, at distance 400 the
			// result is 2, and the milestone fires when that equals kms_counter. It then starts a
			// new timing segment, banks the distance and plays the speed effect. Incrementing
			// kms_counter makes each milestone fire once.
			int distance_travelled_kms = distance_travelled/200;
			if(distance_travelled_kms>0&&distance_travelled_kms-kms_counter==0){
				this.start_time = new Date().getTime();
				this.previous_distance = this.distance_travelled;
				do_speed_animation = true;
				kms_counter++;
			}
			
			if(do_speed_animation){
				speed_sprite = assetmanager.getBlastSrite(stateTimespeed, "speed");
				speed_sprite.setPosition(mycar_position.x, mycar_position.y+1.875f);
				speed_sprite.draw(spriteBatch);
				stateTimespeed += 0.1f;
				
			}
			// The game ends when no lives remain and a blast is showing. It disposes resources,
			// reports the banked total distance, that total divided by 1000 and the coin count,
			// and returns before spriteBatch.end.
			if(this.no_of_lives==0&&this.doblast){
				game_over = true;
				dispose();
				actionresolver.showActivity(this.total_distace_travelled,this.total_distace_travelled/1000f,this.no_of_coins);
				return;
			}
			else{
				mycarsprite.draw(spriteBatch);
			}
			
			if(coin_animation){
				coin_sprite = assetmanager.getCoinSprite(stateTimeCoin);
				// coin_y itself is raised by 0.3 each frame, so the coin floats upward while it
				// animates.
				coin_sprite.setPosition(coin_x, coin_y+=0.3f);
				coin_sprite.draw(spriteBatch);
				stateTimeCoin+=0.3f;
			}
			
			
			if(stateTime>12){
				stateTime = 0;
				doblast = false;
				this.game_start = true;
				this.setVelocity(20);
			}
			// The speed effect lasts about 100 frames at 0.1 per frame; the coin effect below
			// lasts about 24 frames at 0.3 per frame.
			if(stateTimespeed>10){
				stateTimespeed = 0;
				do_speed_animation = false;
			}
			
			if(stateTimeCoin>7){
				stateTimeCoin = 0;
				coin_animation = false;
			}
			
			// countdown before the race starts
			if(diff2<3000){
				// One digit is shown per second: 3 from 1 to 999 ms, 2 from 1000 to 1999 ms and 1
				// from 2000 to 2999 ms. At exactly 0 ms nothing is drawn.
				if(diff2>0&&diff2<1000){
					 
					font.draw(spriteBatch, "3", -0.2f, 0, 64);
				}
				else if(diff2>=1000&&diff2<2000){
					font.draw(spriteBatch, "2", -0.2f, 0, 64);
				}
				else if(diff2>=2000&&diff2<3000){
					font.draw(spriteBatch, "1", -0.2f, 0, 64);
				}
			}
			
			
			coin_header.setPosition(-3, camera.position.y + 4.5f);
			coin_header.draw(spriteBatch);
			milestone_header.setPosition(-1, camera.position.y + 4.15f);
			milestone_header.draw(spriteBatch);
		
			try {
				if(no_of_coins>=0){
					font.draw(spriteBatch, "x"+Integer.toString(no_of_coins), -2.6f, camera.position.y + 4.5f, 32 );
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			font.draw(spriteBatch, "x"+Integer.toString(no_of_lives), 2.2f, camera.position.y + 4.5f, 32);
			// The distance is shown divided by 1000, so 1234 is displayed as "1.234".
			font.draw(spriteBatch, Float.toString(distance_travelled/1000f), -0.25f, camera.position.y + 4.4f, 32);
			spriteBatch.end();
		}
		// The projection is reset to a pixel-space ortho here, but the next drawing frame replaces
		// it with camera.combined before anything is drawn.
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
	}
	
	public void setPlay(boolean play) {
		this.play = play;
	}
	public int getDistance_travelled() {
		return distance_travelled;
	}
	@Override
	public void resize(int arg0, int arg1) {
		
		
	}
	@Override
	public void resume() {
		
		
	}
	/**
	 * Leapfrogs two road sprites 24.5 units apart and moves at most one per call. The first swap
	 * at camera y 27 moves road_sprite from -5 to 44.5. Later swaps happen at 27 + n × 24.5, where
	 * odd n moves road_sprite2 and even n moves road_sprite. For example, at n = 1 and y 51.5,
	 * road_sprite2 moves to 69.
	 */
	private void updateRoad() {
		if (camera.position.y >= 27 && n == 0) {
			road_sprite.setPosition(-3, road_sprite2.getY() + 24.5f);
			n++;
		} else if (camera.position.y >= (n * 24.5 + 27) && n % 2 != 0) {
			road_sprite2.setPosition(-3, road_sprite.getY() + 24.5f);
			n++;
		} else if (camera.position.y >= (n * 24.5 + 27) && n % 2 == 0) {
			road_sprite.setPosition(-3, road_sprite2.getY() + 24.5f);
			n++;
		}
	}
	
	
	public void setLife() {
		
		// Lives never go below zero. When they reach zero, the current distance is saved as the
		// total that is reported at game over.
		if(no_of_lives>=1){
			no_of_lives--;
		}
		if(no_of_lives==0){
			this.total_distace_travelled = distance_travelled;
		}
	}
	
	public void setCoins() {
		this.no_of_coins++;
	}
	public void setFinalCoins() {
		// There is no lower bound here; render only draws the coin count while it is zero or more.
		this.no_of_coins--;
	}
	
	public int getCoins() {
		return no_of_coins;
	}
	
	/**
	 * Only type "blast" plays the explosion sound. render uses bname "mymissile" to place the
	 * effect 2.75 above y; any other name places it 2 above the car.
	 */
	public void blast(float x, float y, String type, String bname) {
		blast_type = type;
		if(type.equals("blast")){
			explosion_sound.play();
		}
		this.doblast = true;
		blast_x = x;
		blast_y = y;
		bName = bname;
		
	}
	public boolean isPlay() {
		return play;
	}
	public void takingcoin(float x, float y) {
		
		// coin_sound is assigned only after the assets load in render.
		coin_sound.play();
		this.coin_animation = true;
		coin_x = x;
		coin_y = y;
	}
	public void setMyCarSprite(int i) {
		// Replaces the car sprite that render draws with entry i of mycarsprites.
		mycarsprite = mycarsprites.get(i);
		
	}
	
	public void bgmusicplay() {
		bg_sound.play();
		
	}
	public void setPauseDiff() {
		// Restarting start_time begins a new timing segment, so the distance formula counts time
		// only from this call onward.
		start_time = new Date().getTime();
		
	}
	
	
}
