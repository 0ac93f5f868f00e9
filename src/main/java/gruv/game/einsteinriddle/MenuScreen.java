/*
 * Confirm-exit screen on a 720x1280 virtual layout. The left banner, under yesLabel, saves and
 * closes the app. The right banner, under noLabel, and the back key both open the puzzle menu, and
 * the site panel or the logo opens a web page. render handles input before drawing each frame, and
 * only touchState values 1 and 3 are acted on.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;

public class MenuScreen extends BaseScreen {
	
	private Rectangle startButtonBounds;
	private Rectangle levelButtonBounds;
	private Rectangle linkBounds;
	
	private Rectangle logoBounds;
	
	public MenuScreen(EinsteinRiddleGame g) {
		
		super();
		
		this.game = g;
		
		Assets.loadAssets(game);
		
		// Left half, x 0 to 360 and y 806.4 to 960, which contains the yes label at y 883.2;
		// levelButtonBounds is the right half at the same height.
		startButtonBounds = new Rectangle(0, 1280 * 0.63f, 720 * 0.5f, 1280 * 0.12f);
		levelButtonBounds = new Rectangle(720 * 0.5f, 1280 * 0.63f, 720 * 0.5f, 1280 * 0.12f);
		
		// Spans x 156 to 564 and y 20 to 172, around the site panel drawn at y 96.
		linkBounds = new Rectangle(720 * 0.21666666666667f, 1280 * 0.015625f, 720 * 0.56666666666667f, 1280 * 0.11875f);
		// Uses the logo's full 512 px size centered at (360, 601.6), giving x 104 to 616 and y
		// 345.6 to 857.6, even though draw scales the logo to 0.4. Its top overlaps both buttons
		// above y 806.4, and those buttons are tested first.
		logoBounds = new Rectangle(720 * 0.5f - Assets.logoRegion.getRegionWidth() * 0.5f, 1280 * 0.47f - Assets.logoRegion.getRegionHeight() * 0.5f, Assets.logoRegion.getRegionWidth(), Assets.logoRegion.getRegionHeight());
	}
	
	public void handleInput() {
		
		// FirstTouch Events
		if (touchState == 1) {
			
			if (firstTouchIn(startButtonBounds)) {
				
				return;
			}
			
			if (firstTouchIn(levelButtonBounds)) {
				
				return;
			}
			
			if (firstTouchIn(linkBounds)) {
				
				return;
			}
		}
		
		// TouchUp events
		if (touchState == 3) {
			
			if (touchesBothIn(startButtonBounds)) {
				
				Assets.playSound(Assets.clickSound);
				
				EinsteinRiddleGame.exiting = true;
				resetTouch();
				// Saving comes before Gdx.app.exit so the save is written before the app closes.
				SaveManager.save();
				Gdx.app.exit();
				
				return;
			}
			
			if (touchesBothIn(levelButtonBounds)) {
				
				Assets.playSound(Assets.clickSound);
				
				// Switch to the puzzle menu
				resetTouch();
				game.switchScreen(new PuzzleMenuScreen(game, GameState.levelIndex), 3, 5);
				
				return;
			}
			
			if (touchesBothIn(linkBounds) || touchesBothIn(logoBounds)) {
				
				Assets.playSound(Assets.clickSound);
				
				resetTouch();
				
				Gdx.net.openURI("http://apps-site.example/");
				
				return;
			}
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		
		// Switch to the puzzle menu
		if (keycode == Keys.BACK) {
			
			// Same destination as the right button, but without the click sound or resetTouch.
			game.switchScreen(new PuzzleMenuScreen(game, GameState.levelIndex), 3, 5);
			return true;
		}
		
		return false;
	}
	
	public void draw() {
		
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		
		// position is set after camera.update and after the projection matrix is set, so it takes
		// effect from the next frame's update.
		camera.position.set(360, 640, 0);
		batch.draw(Assets.backgroundRegion, 0, 0, 720, 1280);
		
		batch.enableBlending();
		
		batch.drawCenteredScaled(Assets.logoRegion, 360, 601.6f, 0.4f);
		
		Assets.versionLabel.renderTextAt(batch, 0.71f, 360, 1280 * 0.37f, false);
		Assets.creatorLabel.renderTextAt(batch, 0.71f, 360, 1280 * 0.33f, false);
		Assets.mailLabel.renderTextAt(batch, 0.71f, 360, 1280 * 0.29f, false);
		Assets.urlLabel.renderTextAt(batch, 0.71f, 360, 1280 * 0.25f, false);
		
		// Draw buttons
		batch.drawCentered(Assets.bannerRegion, 720 * 0.25f, 1280 * 0.69f);
		batch.drawCentered(Assets.bannerRegion, 720 * 0.75f, 1280 * 0.69f);
		batch.drawCenteredNative(Assets.panelRegion, 360, 1280 * 0.075f);
		
		Assets.confirmExitLabel1.renderTextAt(batch, 1f, 360, 1280 * 0.85f, false);
		Assets.confirmExitLabel2.renderTextAt(batch, 1f, 360, 1280 * 0.8f, false);
		
		Assets.yesLabel.renderTextAt(batch, 1f, 720 * 0.25f, 1280 * 0.69f, false);
		Assets.noLabel.renderTextAt(batch, 1f, 720 * 0.75f, 1280 * 0.69f, false);
		
		Assets.siteLabel.renderTextAt(batch, 1f, 360, 1280 * 0.075f, false);
		
		batch.end();
	}

	@Override
	public void render(float delta) {

		handleInput();
		draw();
	}
}
