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
	private EinsteinRiddleGame game3 = null;
	private float progress = 0.0f;
	
	private OrthographicCamera camera2;
	private DigitSpriteBatch batch2;
	public LoadingScreen(EinsteinRiddleGame paramMyGame)
	{
		super();
		game3 = paramMyGame;
		game3.assets = new AssetManager();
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
		 params.genMipMaps = true;
		 
		 BitmapFontLoader.BitmapFontParameter parmsfont = new BitmapFontLoader.BitmapFontParameter();
		 parmsfont.minFilter = Texture.TextureFilter.Linear;
		 parmsfont.magFilter = Texture.TextureFilter.Linear;
		 parmsfont.genMipMaps = true;
	
		game3.assets.load("image/bg.jpg", Texture.class, params);
		game3.assets.load("image/atlas.png", Texture.class, params);
		game3.assets.load("image/digits.png", Texture.class, params);
		game3.assets.load("fonts/font.fnt", BitmapFont.class, parmsfont);
		game3.assets.load("bundle/MyBundle", I18NBundle.class);
		game3.assets.load("sound/click_sound.mp3", Sound.class);
		game3.assets.load("sound/win.mp3", Sound.class);
		game3.assets.load("sound/lose.mp3", Sound.class);
		game3.assets.load("sound/udar_ball.mp3", Sound.class);
		game3.assets.load("sound/open_one.mp3", Sound.class);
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
		if(game3.assets.update())
		{
			game3.switchScreen(new PuzzleMenuScreen(game3), 3, 0);
		}
		
		this.progress = game3.assets.getProgress();
		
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
