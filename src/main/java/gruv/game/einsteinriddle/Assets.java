/*
 * Holds the game's shared textures, regions, font, text labels and sounds in static fields, so any
 * screen can read them without passing references. loadLogo builds only the logo regions, from a
 * texture loaded straight from a file, so it needs nothing else first. loadAssets requires
 * game.assets to already hold atlas.png, digits.png, the font, the bundle and the five sounds,
 * because AssetManager.get throws for assets that are not loaded. It then cuts fixed pixel
 * rectangles out of the sheets, builds one tinted TextImage per label and fetches the sounds.
 * updateAspect and playSound are standalone helpers for layout and events.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.I18NBundle;

public class Assets {

	/**
	 * Main sheet that most regions below are cut from; loadAssets takes it from game.assets.
	 */
	public static Texture atlasTexture;
	public static Texture digitsTexture;
	public static TextureRegion titleRegion;
	public static TextureRegion soundOffIcon;
    public static TextureRegion variantIcon;
    public static TextureRegion helpIcon;
    public static TextureRegion nextPageIcon;
    public static TextureRegion backIcon;
    public static TextureRegion soundOnIcon;
    public static TextureRegion hintIcon;
    public static TextureRegion restartIcon;
    public static TextureRegion prevStepIcon;
    public static TextureRegion nextStepIcon;
    public static TextureRegion levelCellRegion;
    public static TextureRegion solvedMarkRegion;
    public static TextureRegion tinyIconRegion;
	public static TextureRegion bannerRegion;
	public static TextureRegion panelRegion;
	public static TextureRegion pixelRegion;	
	public static TextureRegion[] bigDigitRegions;
	public static TextureRegion[] smallDigitRegions;

	//LOGO Textures
	public static Texture logoTexture = null;
	public static TextureRegion logoRegion = null;
	public static TextureRegion whitePixelRegion = null;

	// FONT
	public static BitmapFont font = null;
	
	/**
	 * Set in loadAssets and used there to look up the text of every localized label.
	 */
	protected static I18NBundle bundle = null;
	
	public static TextImage confirmExitLabel1 = null;
	public static TextImage confirmExitLabel2 = null;
	
	public static TextImage yesLabel = null;
	public static TextImage noLabel = null;
	
	public static TextImage versionLabel = null;
	public static TextImage creatorLabel = null;
	public static TextImage mailLabel = null;
	public static TextImage urlLabel = null;
	public static TextImage siteLabel = null;
	
	public static TextImage clearLabel = null;
	public static TextImage youWonLabel = null;
	public static TextImage nextLevelLabel = null;
	public static TextImage tryAgainLabel = null;

	public static TextImage newGameLabel = null;
	public static TextImage resumeGameLabel = null;
	public static TextImage quitGameLabel = null;
	public static TextImage mainMenuLabel = null;
	public static TextImage impLevelLabel = null;
	/**
	 * Ten labels; index i shows String.valueOf(i).
	 */
	public static TextImage[] digitLabels = null;
	public static TextImage[] sizeLabels = null;
	public static TextImage loadingLabel = null;
	public static TextImage cancelLabel  = null;
	public static TextImage cancelLabel2  = null;

	public static TextImage deleteHistoryLabel  = null;
	public static TextImage confirmDeleteLabel  = null;
	public static TextImage help0Label  = null;
	public static TextImage help1Label  = null;
	public static TextImage help2Label  = null;
	public static TextImage colonLabel   = null;
	
	// BACKGROUND
	public static Texture backgroundTexture = null;
	public static TextureRegion backgroundRegion = null;
	
	// Tile and marker sprites
	public static TextureRegion sizeIcons[] = new TextureRegion[4];
	/**
	 * sizeIcons and markerRegions are allocated at class load but filled only by loadAssets, so
	 * reading them earlier gives null entries.
	 */
	public static TextureRegion markerRegions[] = new TextureRegion[3];
	

	// Aspect scale
	public static float aspectScale = 1.0f;
	
	// Text color
	public static float colorR = 228f / 255f;
	/**
	 * Default text tint of 228/213/195 out of 255 (about 0.894, 0.835, 0.765) at full alpha;
	 * loadAssets applies it to every label except help2Label.
	 */
	public static float colorG = 213f / 255f;
	public static float colorB = 195f / 255f;
	public static float colorA = 1;
	
	/**
	 * Loads straight from an internal file, outside the AssetManager, so the caller owns the
	 * Texture and must dispose it.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Needs no AssetManager, so create can run it before any screen. Both regions come from the
	 * same texture: the full 512x512 square and a 2x2 patch at (264, 92).
	 */
	public static void loadLogo () {
		
		logoTexture = loadTexture("image/logo.png");
		logoRegion = new TextureRegion(logoTexture, 0, 0, 512, 512);
		whitePixelRegion = new TextureRegion(logoTexture, 264, 92, 2, 2);
	}
	
	/**
	 * Ratio of 16:9 to the screen's height/width. A 1080x1920 screen gives 1.0, 1080x2160 gives
	 * about 0.889, and 1440x1920 gives about 1.333. Casting height to float keeps the division
	 * from being integer division.
	 */
	public static void updateAspect(int width, int height) {

		aspectScale = (16f / 9f) / ((float)height / width);
	}

	public static void playSound(Sound sound) {
		// Plays at full volume only while SaveManager.soundOn is set; otherwise the call does
		// nothing.
		if (SaveManager.soundOn) {
			sound.play(1);
		}
	}
	
	public static Sound clickSound;
	public static Sound winSound;
	public static Sound loseSound;
	public static Sound hitSound;
	public static Sound openSound;
	
	public static void loadAssets (EinsteinRiddleGame game){

		// Read main texture
		atlasTexture = game.assets.get("image/atlas.png", Texture.class);
		// Like atlas.png, digits.png must already be loaded in game.assets, or get throws.
		digitsTexture = game.assets.get("image/digits.png", Texture.class);

		// Read title
		titleRegion = new TextureRegion(atlasTexture, 4, 368, 720, 98);
		
		// Read pixel
		pixelRegion = new TextureRegion(atlasTexture, 6, 370, 4, 4);
		
		// Read icons
		solvedMarkRegion = new TextureRegion(atlasTexture, 608, 230, 39, 38); // atlas tile small icon
		tinyIconRegion = new TextureRegion(atlasTexture, 589, 228, 14, 9);

		// Background
	    backgroundTexture = new Texture("image/bg.jpg");
	    // backgroundTexture is built directly from the file rather than fetched from game.assets,
	    // so disposing the AssetManager does not release it.
	    backgroundRegion = new TextureRegion(backgroundTexture, 0, 0, 576, 1024);
	    // Big digits
	    bigDigitRegions = new TextureRegion[10];
	    for (int i = 0; i < 10; i++) {
	    	// Big digits sit edge to edge, 58 px apart: region 9 starts at x = 4 + 58*9 = 526 and
	    	// ends at 584.
	    	bigDigitRegions[i] = new TextureRegion(atlasTexture, 4 + 58 * i, 280, 58, 83);
	    }
	    // Small digits
	    smallDigitRegions = new TextureRegion[10];
	    for (int i = 0; i < 10; i++) {
	    	// Small digit cells are 51 px apart but only 41 wide, starting at x = 9 + 51*i, so
	    	// region 9 spans 468 to 509.
	    	smallDigitRegions[i] = new TextureRegion(digitsTexture, 4 + 5 + 51 * i, 1, 41, 61);
	    }

		prevStepIcon = new TextureRegion(atlasTexture, 614, 288, 68, 68); // atlas tile small square, left
		nextStepIcon = new TextureRegion(atlasTexture, 697, 288, 68, 68); // atlas tile small square, right

		// Read banner
		bannerRegion = new TextureRegion(atlasTexture, 423, 116, 160, 160);
		
		// Read panel
		panelRegion = new TextureRegion(atlasTexture, 4, 116, 415, 160);
		
		// Read tiles (108x108), each noted with its atlas cell
		soundOffIcon = new TextureRegion(atlasTexture, 788, 4, 108, 108); // atlas tile row 0, col 7
		variantIcon = new TextureRegion(atlasTexture, 900, 4, 108, 108); // atlas tile row 0, col 8
		helpIcon = new TextureRegion(atlasTexture, 587, 116, 108, 108); // atlas tile row 1, col 5
		nextPageIcon = new TextureRegion(atlasTexture, 700, 116, 108, 108); // atlas tile row 1, col 6
		backIcon = new TextureRegion(atlasTexture, 4, 4, 108, 108); // atlas tile row 0, col 0
		soundOnIcon = new TextureRegion(atlasTexture, 676, 4, 108, 108); // atlas tile row 0, col 6
		hintIcon = new TextureRegion(atlasTexture, 564, 4, 108, 108); // atlas tile row 0, col 5
		restartIcon = new TextureRegion(atlasTexture, 116, 4, 108, 108); // atlas tile row 0, col 1
		sizeIcons[0] = new TextureRegion(atlasTexture, 228, 4, 108, 108); // atlas tile row 0, col 2
		sizeIcons[1] = new TextureRegion(atlasTexture, 340, 4, 108, 108); // atlas tile row 0, col 3
		sizeIcons[2] = new TextureRegion(atlasTexture, 452, 4, 108, 108); // atlas tile row 0, col 4
		sizeIcons[3] = new TextureRegion(atlasTexture, 813, 116, 108, 108); // atlas tile row 1, col 7
		levelCellRegion = new TextureRegion(atlasTexture, 813, 228, 108, 108); // atlas tile row 2, col 7
		// Read markers
		markerRegions[0] = new TextureRegion(atlasTexture, 4, 470, 38, 38);
		// Array slots do not follow atlas order: slot 0 is at x = 4, slot 2 at x = 46 and slot 1
		// at x = 88, each 38 px square with a 4 px gap.
		markerRegions[2] = new TextureRegion(atlasTexture, 46, 470, 38, 38);
		markerRegions[1] = new TextureRegion(atlasTexture, 88, 470, 38, 38);
		
		// Read fonts
		font = game.assets.get("fonts/font.fnt", BitmapFont.class);
		
		//Read text
		bundle = game.assets.get("bundle/MyBundle", I18NBundle.class);
		
		// The font and bundle must be fetched before any label, since each TextImage takes the
		// font and a bundle string. A missing bundle key makes I18NBundle.get throw.
		confirmExitLabel1 = new TextImage(font, bundle.get("confirmExit1"));
		confirmExitLabel1.setColor(colorR, colorG, colorB, colorA);
		confirmExitLabel2 = new TextImage(font, bundle.get("confirmExit2"));
		confirmExitLabel2.setColor(colorR, colorG, colorB, colorA);
		
		yesLabel = new TextImage(font, bundle.get("yesString"));
		yesLabel.setColor(colorR, colorG, colorB, colorA);
		noLabel = new TextImage(font, bundle.get("noString"));
		noLabel.setColor(colorR, colorG, colorB, colorA);
		
		clearLabel = new TextImage(font, bundle.get("clear"));
		clearLabel.setColor(colorR, colorG, colorB, colorA);
		youWonLabel = new TextImage(font, bundle.get("youWon"));
		youWonLabel.setColor(colorR, colorG, colorB, colorA);
		nextLevelLabel = new TextImage(font, bundle.get("nextLevel"));
		nextLevelLabel.setColor(colorR, colorG, colorB, colorA);
		tryAgainLabel = new TextImage(font, bundle.get("tryAgain"));
		tryAgainLabel.setColor(colorR, colorG, colorB, colorA);

		newGameLabel = new TextImage(font, bundle.get("newGame"));
		newGameLabel.setColor(colorR, colorG, colorB, colorA);
		resumeGameLabel = new TextImage(font, bundle.get("resumeGame"));
		resumeGameLabel.setColor(colorR, colorG, colorB, colorA);
		quitGameLabel = new TextImage(font, bundle.get("quitGame"));
		quitGameLabel.setColor(colorR, colorG, colorB, colorA);
		
		mainMenuLabel = new TextImage(font, bundle.get("mainMenu"));
		mainMenuLabel.setColor(colorR, colorG, colorB, colorA);

		impLevelLabel = new TextImage(font, bundle.get("imp_lev"));
		impLevelLabel.setColor(colorR, colorG, colorB, colorA);

		cancelLabel = new TextImage(font, bundle.get("cancel"));
		cancelLabel.setColor(colorR, colorG, colorB, colorA);
		
		// Uses the same "cancel" key as cancelLabel but is a separate object, so the two labels
		// keep independent state.
		cancelLabel2 = new TextImage(font, bundle.get("cancel"));
		cancelLabel2.setColor(colorR, colorG, colorB, colorA);
		

		deleteHistoryLabel = new TextImage(font, bundle.get("deleteHistory"));
		deleteHistoryLabel.setColor(colorR, colorG, colorB, colorA);
		
		confirmDeleteLabel = new TextImage(font, bundle.get("confirmDeleteInfo"));
		confirmDeleteLabel.setColor(colorR, colorG, colorB, colorA);
		
		loadingLabel = new TextImage(font, bundle.get("loading"));
		loadingLabel.setColor(colorR, colorG, colorB, colorA);
		
		help0Label = new TextImage(font, bundle.get("help0"));
		help0Label.setColor(colorR, colorG, colorB, colorA);
		help1Label = new TextImage(font, bundle.get("help1"));
		help1Label.setColor(colorR, colorG, colorB, colorA);
		help2Label = new TextImage(font, bundle.get("help2"));
		// The only label with a different tint: red at 228/255, with green and blue at 0.3.
		help2Label.setColor(228f / 255f, 0.3f, 0.3f, colorA);
		
		digitLabels = new TextImage[10];
		for (int i = 0; i < digitLabels.length; i++) {
			digitLabels[i] = new TextImage(font, String.valueOf(i));
			digitLabels[i].setColor(colorR, colorG, colorB, colorA);
		}
		
		sizeLabels = new TextImage[4];
		sizeLabels[0] = new TextImage(font, "4 x 4");
		sizeLabels[1] = new TextImage(font, "5 x 5");
		sizeLabels[2] = new TextImage(font, "6 x 6");
		sizeLabels[3] = new TextImage(font, "7 x 7");
		sizeLabels[0].setColor(colorR, colorG, colorB, colorA);
		sizeLabels[1].setColor(colorR, colorG, colorB, colorA);
		sizeLabels[2].setColor(colorR, colorG, colorB, colorA);
		sizeLabels[3].setColor(colorR, colorG, colorB, colorA);
		
		// Appends the platform's version name to the localized prefix, so
		// EinsteinRiddleGame.platform must be set before this runs.
		versionLabel = new TextImage(font, bundle.get("version") + EinsteinRiddleGame.platform.getVersionName());
		versionLabel.setColor(colorR, colorG, colorB, colorA);
		creatorLabel = new TextImage(font, bundle.get("creator"));
		creatorLabel.setColor(colorR, colorG, colorB, colorA);
		mailLabel = new TextImage(font, bundle.get("mail"));
		mailLabel.setColor(colorR, colorG, colorB, colorA);
		urlLabel = new TextImage(font, bundle.get("url"));
		urlLabel.setColor(colorR, colorG, colorB, colorA);
		siteLabel = new TextImage(font, bundle.get("site"));
		siteLabel.setColor(colorR, colorG, colorB, colorA);
		
		colonLabel = new TextImage(font, ":");
		colonLabel.setColor(colorR, colorG, colorB, colorA);
		
		// Read sounds
		clickSound = game.assets.get("sound/click_sound.mp3", Sound.class);
		// All five sounds must be loaded in game.assets. Play them through playSound so the sound
		// setting is respected.
		winSound = game.assets.get("sound/win.mp3", Sound.class);
		loseSound = game.assets.get("sound/lose.mp3", Sound.class);
		hitSound = game.assets.get("sound/udar_ball.mp3", Sound.class);
		openSound = game.assets.get("sound/open_one.mp3", Sound.class);
	}
}
