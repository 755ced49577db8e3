package com.brivefen.android.highwaymania;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Draws text as one sprite per character, each looked up by that character as a string.
 */
public class FontClass {
	private TiltRacingAssetManager assets;		//Object of TiltRacingAssetManager to get the particular text.
	private Sprite font_sprite;					//Object of Sprite to draw text box.
	private String charc;
	private TextureAtlas.AtlasRegion image;	

	////Constructor to get the current TiltRacingAssetManager.
	public FontClass(TiltRacingAssetManager assets) 
	{
		this.assets = assets;
	}
//----------------------------------------------To draw given string on the screen at given posx,posy position--------------------------------------------------------//
	public void draw(SpriteBatch spriteBatch, String string, float posx,float posy, int type) 
	{	//draw till length of string
		for (int i = 0; i < string.length(); i++) 
		{	//get charactor from one by one
			charc = Character.toString(string.charAt(i)); 	
			image = assets.getFontSprite(charc);			//get texture from charactor 
			font_sprite = new Sprite(image);				//set texture to sprite
			// type is a size in pixels, and dividing by 80 gives world units, so type 40 gives a
			// 0.5 by 0.5 glyph.
			font_sprite.setSize(type / 80f,type / 80f);	//set sprite size
			// Step is region width / 80 less 0.55, so a 64-pixel region advances 0.8 - 0.55 = 0.25
			// per character.
			font_sprite.setPosition(posx+ i* ((font_sprite.getRegionWidth()/ 80f) - 0.55f), posy);	//set sprite position
			font_sprite.draw(spriteBatch);					//draw sprite
		}
		
	}
}
