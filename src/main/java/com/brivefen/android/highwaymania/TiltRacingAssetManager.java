/*
 * Queues the game's textures, atlases and sounds in one libGDX AssetManager and turns them into
 * sprites, animations and sounds. The constructor only queues the files, and getProgress must be
 * polled until it reports 1.0, since each call advances loading by one step. After that, loadall
 * builds the explosion, coin and speed animations, which the frame-based sprite getters need. The
 * other getters check isLoaded and return null for an asset that is not ready. Most sprites are
 * sized at 80 pixels per world unit.
 */
package com.brivefen.android.highwaymania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;

public class TiltRacingAssetManager implements AssetErrorListener {
    private HashMap<String, Sound> all_janwar_sounds;
    /**
     * Replaced by a new Sprite on each getBlastSrite call, so it holds only the latest frame's
     * sprite.
     */
    private Sprite blast_sprite;
    private Animation<TextureRegion> blastanimation;
    private Sprite coin_sprite;
    private Animation<TextureRegion> coinanimation;
    private Animation<TextureRegion> cowhitanimation;
    private Animation<TextureRegion> speedanimation;
    /**
     * Holds every queued asset; the getters read from it only once update has finished loading the
     * asset in question.
     */
    private AssetManager manager = new AssetManager();
    private ArrayList<Sprite> car_sprites;

    /**
     * Failures are only logged, not rethrown, so a failed file stays unloaded and its getter
     * returns null.
     */
    @Override
    public void error(AssetDescriptor asset, Throwable t) {
        Gdx.app.error("AssetManagerTest", "couldn't load asset '" + asset.fileName + "'", t);
    }

    /**
     * Registers this object as the error listener before queueing, so failures during later update
     * calls are reported through error().
     */
    public TiltRacingAssetManager(String cartype) {
        this.manager.setErrorListener(this);
        this.car_sprites = new ArrayList<>();
        load();
    }

    /**
     * Each atlas .txt is queued next to its .png page; libGDX loads an atlas's page textures as
     * dependencies of the atlas.
     */
    private void load() {
        this.manager.load("images/my_car.png", Texture.class);
        this.manager.load("images/my_car.txt", TextureAtlas.class);
        this.manager.load("images/oppcars.png", Texture.class);
        this.manager.load("images/oppcars.txt", TextureAtlas.class);
        this.manager.load("images/blast.png", Texture.class);
        this.manager.load("images/blast.txt", TextureAtlas.class);
        this.manager.load("images/missile.png", Texture.class);
        this.manager.load("images/missile.txt", TextureAtlas.class);
        this.manager.load("images/images.png", Texture.class);
        this.manager.load("images/images.txt", TextureAtlas.class);
        this.manager.load("images/letters.png", Texture.class);
        this.manager.load("images/letters.txt", TextureAtlas.class);
        this.manager.load("images/explosion.png", Texture.class);
        this.manager.load("images/explosion.txt", TextureAtlas.class);
        this.manager.load("images/milestone.png", Texture.class);
        this.manager.load("images/milestone.txt", TextureAtlas.class);
        this.manager.load("sounds/coin.wav", Sound.class);
        this.manager.load("sounds/explosion.ogg", Sound.class);
        this.manager.load("images/images.png", Texture.class);
        this.manager.load("images/images.txt", TextureAtlas.class);
    }

    /**
     * Each call runs one update step, then returns the loaded fraction from 0 to 1.
     */
    public float getProgress() {
        this.manager.update();
        return this.manager.getProgress();
    }

    /**
     * Must run after getProgress reaches 1.0; otherwise each builder finds its atlas unloaded,
     * returns null, and the frame getters then dereference null.
     */
    public void loadall() {
        this.blastanimation = blastAnimation();
        this.coinanimation = coinAnimation();
        this.speedanimation = speedAnimation();
    }

    public HashMap<String, Sound> getAll_janwar_sounds() {
        return this.all_janwar_sounds;
    }

    /**
     * Builds a new Sound from the internal file instead of taking the manager's copy, so each call
     * returns a separate instance that the caller owns and must dispose.
     */
    public Sound getCoinSound() {
        Sound coin_sound = null;
        if (this.manager.isLoaded("sounds/coin.wav")) {
            coin_sound = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.wav"));
        }
        return coin_sound;
    }

    public Sound getExplosionSound() {
        Sound explosion_sound = null;
        if (this.manager.isLoaded("sounds/explosion.ogg")) {
            explosion_sound = Gdx.audio.newSound(Gdx.files.internal("sounds/explosion.ogg"));
        }
        return explosion_sound;
    }

    public Sprite getMileStoneSprite() {
        Sprite milestone_sprite = null;
        if (this.manager.isLoaded("images/milestone.txt")) {
            TextureAtlas.AtlasRegion milestone_texture = this.manager.get("images/milestone.txt", TextureAtlas.class).findRegion("milestone");
            milestone_sprite = new Sprite(milestone_texture);
            // At 80 pixels per unit, a 160x240 region becomes a 2 x 3 unit sprite.
            milestone_sprite.setSize(milestone_texture.getRegionWidth() / 80.0f, milestone_texture.getRegionHeight() / 80.0f);
        }
        return milestone_sprite;
    }

    /**
     * The text is used directly as the region name in the letters atlas; an unknown name yields
     * null from findRegion.
     */
    public TextureAtlas.AtlasRegion getFontSprite(String text) {
        TextureAtlas.AtlasRegion font_texture = null;
        if (this.manager.isLoaded("images/letters.txt")) {
            font_texture = this.manager.get("images/letters.txt", TextureAtlas.class).findRegion(text);
        }
        return font_texture;
    }

    private Animation<TextureRegion> blastAnimation() {
        Animation<TextureRegion> blast = null;
        if (this.manager.isLoaded("images/explosion.txt")) {
            TextureAtlas.AtlasRegion blast_texture = this.manager.get("images/explosion.txt", TextureAtlas.class).findRegion("explosion");
            // 5 rows by 3 columns gives 15 frames, each shown for 1.0 of stateTime.
            blast = new Animation<>(1.0f, generateArray(blast_texture, 5, 3));
        }
        return blast;
    }

    /**
     * Non-looping lookup: for "blast", stateTime 4.5 selects frame 4, and any time from 14.0 on
     * holds frame 14, the last. Only "blast", "speed" and "cow" are matched.
     */
    public Sprite getBlastSrite(float stateTime, String blast_type) {
        TextureRegion blast_texture = null;
        if (blast_type.equals("blast")) {
            blast_texture = this.blastanimation.getKeyFrame(stateTime, false);
        } else if (blast_type.equals("speed")) {
            blast_texture = this.speedanimation.getKeyFrame(stateTime, false);
        } else if (blast_type.equals("cow")) {
            blast_texture = this.cowhitanimation.getKeyFrame(stateTime, false);
        }
        this.blast_sprite = new Sprite(blast_texture);
        this.blast_sprite.setSize(blast_texture.getRegionWidth() / 80.0f, blast_texture.getRegionHeight() / 80.0f);
        return this.blast_sprite;
    }

    private Animation<TextureRegion> coinAnimation() {
        Animation<TextureRegion> coin = null;
        if (this.manager.isLoaded("images/blast.txt")) {
            TextureAtlas.AtlasRegion coin_texture = this.manager.get("images/blast.txt", TextureAtlas.class).findRegion("point_");
            // One row of 7 frames, so the coin animation spans stateTime 0 to 7 before holding its
            // last frame.
            coin = new Animation<>(1.0f, generateArray(coin_texture, 1, 7));
        }
        return coin;
    }

    private Animation<TextureRegion> speedAnimation() {
        Animation<TextureRegion> speed = null;
        if (this.manager.isLoaded("images/images.txt")) {
            TextureAtlas.AtlasRegion speed_texture = this.manager.get("images/images.txt", TextureAtlas.class).findRegion("speed");
            // A 3 by 3 grid, giving 9 frames of 1.0 each.
            speed = new Animation<>(1.0f, generateArray(speed_texture, 3, 3));
        }
        return speed;
    }

    /**
     * Needs loadall to have run, since coinanimation is only set there.
     */
    public Sprite getCoinSprite(float stateTime) {
        TextureRegion coin_texture = this.coinanimation.getKeyFrame(stateTime, false);
        this.coin_sprite = new Sprite(coin_texture);
        this.coin_sprite.setSize(coin_texture.getRegionWidth() / 80.0f, coin_texture.getRegionHeight() / 80.0f);
        return this.coin_sprite;
    }

    // Splits a sprite sheet into rows x cols frames, row by row
    private Array<TextureRegion> generateArray(TextureAtlas.AtlasRegion texture, int rows, int cols) {
        // Tile size uses integer division: a 500x300 region split into 3 rows and 5 columns gives
        // 100x100 tiles, and leftover pixels beyond whole tiles are not used.
        TextureRegion[][] array = texture.split(texture.getRegionWidth() / cols, texture.getRegionHeight() / rows);
        Array<TextureRegion> list = new Array<>();
        // Frames are appended row by row, left to right, which sets their playback order.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                list.add(array[i][j]);
            }
        }
        return list;
    }

    public Sprite getBackground() {
        Sprite road_sprite = null;
        if (this.manager.isLoaded("images/images.txt")) {
            TextureAtlas.AtlasRegion road_texture = this.manager.get("images/images.txt", TextureAtlas.class).findRegion("road");
            road_sprite = new Sprite(road_texture);
            // The road has a fixed 6 by 25 unit size, whatever its pixel size.
            road_sprite.setSize(6.0f, 25.0f);
        }
        return road_sprite;
    }

    public Sprite getMyCar() {
        Sprite myCar_sprite = null;
        if (this.manager.isLoaded("images/my_car.txt")) {
            TextureAtlas.AtlasRegion myCar_texture = this.manager.get("images/my_car.txt", TextureAtlas.class).findRegion("car");
            myCar_sprite = new Sprite(myCar_texture);
            myCar_sprite.setSize(myCar_texture.getRegionWidth() / 80.0f, myCar_texture.getRegionHeight() / 80.0f);
        }
        return myCar_sprite;
    }

    public Sprite getMissile() {
        Sprite missile_sprite = null;
        if (this.manager.isLoaded("images/missile.txt")) {
            TextureAtlas.AtlasRegion missile_texture = this.manager.get("images/missile.txt", TextureAtlas.class).findRegion("missile");
            missile_sprite = new Sprite(missile_texture);
            missile_sprite.setSize(missile_texture.getRegionWidth() / 80.0f, missile_texture.getRegionHeight() / 80.0f);
        }
        return missile_sprite;
    }

    public Sprite getCoinSprite() {
        Sprite coin_sprite = null;
        if (this.manager.isLoaded("images/missile.txt")) {
            TextureAtlas.AtlasRegion coin_texture = this.manager.get("images/missile.txt", TextureAtlas.class).findRegion("missile");
            coin_sprite = new Sprite(coin_texture);
            coin_sprite.setSize(coin_texture.getRegionWidth() / 80.0f, coin_texture.getRegionHeight() / 80.0f);
        }
        return coin_sprite;
    }

    public ArrayList<Sprite> getOpponentCarSprites() {
        Array<TextureAtlas.AtlasRegion> car_textures = null;
        if (this.manager.isLoaded("images/oppcars.txt")) {
            // findRegions returns every region named "car" in the atlas, in the order the atlas
            // lists them.
            car_textures = this.manager.get("images/oppcars.txt", TextureAtlas.class).findRegions("car");
        }
        // The same ArrayList object is returned on every call, so a list a caller kept from an
        // earlier call now holds the new contents.
        this.car_sprites.clear();
        for (int i = 0; i < car_textures.size; i++) {
            Sprite car_sprite = new Sprite(car_textures.get(i));
            // Opponent cars get a fixed 0.95 by 1.9625 unit size instead of the 80-pixels-per-unit
            // scaling used elsewhere.
            car_sprite.setSize(0.95f, 1.9625f);
            // The list is refilled on each call, so it holds one set of sprites.
            this.car_sprites.add(car_sprite);
        }
        return this.car_sprites;
    }
}
