/*
 * Loads the game's assets step by step while showing a logo and a progress bar. The constructor
 * gives the game a new AssetManager and queues the textures, font, string bundle and sounds. Each
 * render first calls update, which advances loading and reads the fraction done, then draw, which
 * paints the bar at that fraction. Once loading completes, the game is switched to
 * PuzzleMenuScreen.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.I18NBundle;

public class LoadingScreen extends BaseScreen 
{
	private float progress = 0.0f;
	
	/**
	 * This screen has its own camera and batch, set up like the inherited ones; dispose releases
	 * only this batch.
	 */
	private OrthographicCamera camera2;
	private DigitSpriteBatch batch2;
	public LoadingScreen(EinsteinRiddleGame game)
	{
		super();
		this.game = game;
		game.assets = new AssetManager();
		loadAssets();
		camera2 = new OrthographicCamera(720.0f, 1280.0f);
		camera2.position.set(360, 640.0f, 0);
		batch2 = new DigitSpriteBatch();
	}
	
	private void loadAssets()
	{
		 TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
		 params.minFilter = Texture.TextureFilter.Linear;
		 params.magFilter = Texture.TextureFilter.Linear;
		 // Mipmaps are generated for the textures and the font pages, with linear filtering both
		 // ways.
		 params.genMipMaps = true;
		 
		 BitmapFontLoader.BitmapFontParameter fontParams = new BitmapFontLoader.BitmapFontParameter();
		 fontParams.minFilter = Texture.TextureFilter.Linear;
		 fontParams.magFilter = Texture.TextureFilter.Linear;
		 fontParams.genMipMaps = true;
	
		game.assets.load("image/bg.jpg", Texture.class, params);
		game.assets.load("image/atlas.png", Texture.class, params);
		game.assets.load("image/digits.png", Texture.class, params);
		game.assets.load("fonts/font.fnt", BitmapFont.class, fontParams);
		game.assets.load("bundle/MyBundle", I18NBundle.class);
		game.assets.load("sound/click_sound.mp3", Sound.class);
		game.assets.load("sound/win.mp3", Sound.class);
		game.assets.load("sound/lose.mp3", Sound.class);
		game.assets.load("sound/udar_ball.mp3", Sound.class);
		game.assets.load("sound/open_one.mp3", Sound.class);
	}
	
	private void drawLogo()
	{
		
		batch2.drawCentered(Assets.logoRegion, 360.0f, 640.0f);
		
	}
	

	public void draw() 
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera2.update();
		batch2.setProjectionMatrix(camera2.combined);
		batch2.begin();
		batch2.enableBlending();
	
		
		drawLogo();
		
		// progress bar
		batch2.draw(Assets.whitePixelRegion, 0, 1024, 720.0f * progress, 6.3999996f);
		batch2.end();
	}

	public void update(float delta) 
	{
		// AssetManager.update loads a slice and returns true only once the whole queue is done, so
		// the switch fires on the frame where loading completes.
		if(game.assets.update())
		{
			game.switchScreen(new PuzzleMenuScreen(game), 3, 0);
		}
		
		this.progress = game.assets.getProgress();
		
	}
	
	@Override
	public void render(float delta) 
	{
		this.update(delta);
		this.draw();
	}
	
	@Override
	public void dispose() 
	{
		batch2.dispose();
	}

	@Override
	public void hide() 
	{
	}

	@Override
	public void pause() 
	{
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void show() 
	{
	}

}
