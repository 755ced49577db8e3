/*
 * Score screen shown after a run. It picks a layout by exact screen size, reads distance and coin
 * extras from the launching Intent, computes points and fills three text views in a custom font.
 * Retry relaunches the welcome screen, close finishes and backgrounds the task, and back is
 * swallowed.
 */
package com.brivefen.android.highwaymania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.HtKlbcjM.qgRWHhTf107455.Airpush;

public class GameScore extends Activity implements OnClickListener {
	private int coinsNum;
	private int pointsNum;
	private TextView coinsText, scoreText,kmText;
	private Typeface tf;
	private Button retryGame,closeGame;
	float distanceInKm;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth(), height = display.getHeight();
		System.out.println("WXH-------->"+width+"x"+height);
		// Only an exact 320x480 display gets score_normal and only an exact 480x800 gets
		// score_big; every other size, including landscape 800x480, falls through to score.
		if(width == 320 && height == 480 && width > 240 && height > 320)
		{
			this.setContentView(R.layout.score_normal);
		}
		else //800x480
		if(width == 480 && height == 800 && width > 320 && height > 480)
		{
			this.setContentView(R.layout.score_big);
		}
		else
			this.setContentView(R.layout.score);		

		Bundle extras = getIntent().getExtras();

		if (extras == null) 
		{
			// Without extras nothing is filled in and no click listeners are attached, so both
			// buttons stay inert.
			return;
		} 
		Airpush airpush = new Airpush(getApplicationContext());
		airpush.startSmartWallAd();
		distanceInKm = extras.getFloat("distance_travelled_km");
		coinsNum = extras.getInt("no_of_coins");
		int missileNum = extras.getInt("missileCollisionCount"); 
		System.out.println("missileNum -------------------------> " + missileNum);
		// Points are km times 1000 plus coins times 10, using the raw coin extra from before the
		// clamp below; for example, 2.5 km and 3 coins give 2530.
		pointsNum = (int) (distanceInKm*1000 + extras.getInt("no_of_coins")*10);

		tf = Typeface.createFromAsset(getAssets(), "fonts/hlmc.ttf");

		scoreText = (TextView) findViewById(R.id.pointsCount);
		coinsText = (TextView) findViewById(R.id.coinsCount);
		kmText = (TextView) findViewById(R.id.milesCount);
		scoreText.setText(pointsNum+" pts");
		scoreText.setTypeface(tf);
		if(coinsNum<0)
			coinsNum=0;
		coinsText.setText(coinsNum+"");
		coinsText.setTypeface(tf);
		kmText.setText(round(distanceInKm,1) + " km");
		kmText.setTypeface(tf);

		retryGame = (Button) findViewById(R.id.restartBtn);
		retryGame.setOnClickListener(this);
		
		closeGame = (Button) findViewById(R.id.closeApp);
		closeGame.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		if (v == retryGame) {
			Intent retryIntent = new Intent(GameScore.this, Welcome.class);
			startActivity(retryIntent);
			
		}
		if (v == closeGame) {
				finish();
				this.moveTaskToBack(true);	
		}
	}
	/**
	 * Rounds to Rpl decimal places by scaling, rounding to the nearest int and scaling back; for
	 * example, 2.46 at 1 place gives 24.6, then 25, then 2.5.
	 */
	public static float round(float Rval, int Rpl) {
		float p = (float)Math.pow(10,Rpl);
		float tmp = Math.round(Rval * p);
		return tmp/p;
	}
	@Override
	public void onBackPressed(){
		//for blocking back button
	}
	

}
