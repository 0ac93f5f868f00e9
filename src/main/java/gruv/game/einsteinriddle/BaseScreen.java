/*
 * Gives game screens a shared 720 by 1280 orthographic camera, a digit-drawing batch and
 * single-finger touch tracking. The touch methods record only pointer 0, converting window
 * coordinates to world coordinates through the camera. The rectangle tests then tell a screen
 * whether a press began, ended, or both began and ended inside a region.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class BaseScreen implements Screen 
{
 
	// 0 - nothing is touched
	// 1 - first finger is touched
	// 2 - first finger is dragged
	// 3 - touch released
	public EinsteinRiddleGame game = null;
	public Camera camera = null;
	public DigitSpriteBatch batch = null;
	
	public Vector3 firstTouch = null;
	public Vector3 secondTouch = null;
	public Vector3 lastTouch = null;
	
	public int touchState = 0;
	
	
	public BaseScreen() 
	{
		super();
		// With a 720 by 1280 viewport centred at (360, 640), world coordinates run from 0 to 720
		// across and 0 to 1280 up, the space every rectangle test uses.
		this.camera = new OrthographicCamera(720.0f, 1280.0f);
		this.camera.position.set(360.0f, 640.0f, 0);
	
		this.firstTouch = new Vector3(-1,-1,0);
		this.secondTouch = new Vector3(-1,-1,0);
		this.lastTouch = new Vector3(-1,-1,0);
		
		this.batch = new DigitSpriteBatch();
		this.touchState = 0;
	}
	
	public boolean touchDown(int x, int y, int p, int b)
	{
		if (p == 0)
		{
			// A new press clears the release point, so secondTouchIn and touchesBothIn stay false
			// for rectangles that exclude (-1, -1) until this press ends.
			secondTouch.x = -1;
			secondTouch.y = -1;
			firstTouch.x = x;
			firstTouch.y = y;
			// unproject rewrites the vector in place, from window pixels with y down to world
			// units with y up.
			camera.unproject(firstTouch);
			touchState = 1;
		}
		 
        return false;
    }
	
	public boolean touchesBothIn(Rectangle rect)
	{
	return
	(rect.contains(firstTouch.x, firstTouch.y) && rect.contains(secondTouch.x, secondTouch.y));
	}
	
	public boolean touchUp(int x, int y, int p, int b)
	{
		if (p == 0)
		{
			secondTouch.x = x;
			secondTouch.y = y;
			camera.unproject(secondTouch);
			touchState = 3;
		}
		return false;
    }
	
	public boolean firstTouchIn(Rectangle rect)
	{
	return rect.contains(firstTouch.x, firstTouch.y);
	}
	
	public void resetTouch()
	{
		firstTouch.x = -1;
		firstTouch.y = -1;
		touchState = 0;
	}
	
	public boolean touchMove(int x, int y, int p)
	{
		if (p == 0)
		{
			lastTouch.x = x;
			lastTouch.y = y;
			camera.unproject(lastTouch);
			touchState = 2;
		}
        return false;
    }
	
	public boolean keyDown(int keycode) 
 	{
 		return false;
 	}
	
	public boolean secondTouchIn(Rectangle rectangle) 
	{
		return rectangle.contains(secondTouch.x, secondTouch.y);
	}
	
	@Override
	public void render(float delta) 
	{
		
	}

	@Override
	public void resize(int width, int height) 
	{
		Assets.updateAspect(width, height);
	}

	@Override
	public void show() 
	{
		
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
	public void dispose() 
	{
		
	}

}
