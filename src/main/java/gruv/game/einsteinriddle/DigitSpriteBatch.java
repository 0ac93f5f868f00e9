/*
 * Extends SpriteBatch with helpers that draw regions centred, rotated about their centre or
 * stretched between two points, and that lay out integers from digit glyphs. The number drawers
 * split a value into decimal digits in a shared static buffer and centre the row on x. drawTime
 * builds an hh:mm:ss readout from drawTwoDigits and the colon label.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class DigitSpriteBatch extends SpriteBatch 
{
	/**
	 * Holds the digits of the number being drawn, least significant first; ten slots fit any int,
	 * and every number-drawing call overwrites it.
	 */
	private static int[] buffer = new int[10];
	
	public void drawBetween(float thick, float x1, float y1, float x2, float y2, TextureRegion texture)
	{
		// The vector from the second point to the first gives the angle in degrees and the length.
		// For (0,0) to (10,0) it is (-10,0), so the region is drawn 10 long, rotated 180 degrees,
		// centred at (5,0).
		Vector2 v = (new Vector2(x1, y1)).sub(new Vector2(x2, y2));
		float mx = (x1 + x2) * 0.5f;
		float my = (y1 + y2) * 0.5f;
		drawRotatedSized(texture, mx, my, v.angle(), v.len(), thick);
	}
	
	public void drawNumberSpaced(float x, float y, float spacing, float scale, int number)
	{
		int size = 0;
		// Digits are counted until the quotient reaches zero, so 305 fills the buffer with 5, 0, 3
		// and gives size 3; zero gives size 0, raised to 1 so a single 0 is drawn.
		for (int i = 0; i < 10; i++)
		{
			if (number > 0)
				size++;
			buffer[i] = number % 10;
			number = number / 10;
		}
		if (size == 0)
			size++;
		float stride = scale * Assets.digitLabels[buffer[0]].getWidth();
		// Shifting left by half of (size - 1) strides centres the row: three digits with stride 20
		// go at x-20, x and x+20.
		x = x - (size - 1) * stride / 2;
		for (int i = 0; i < size; i++)
		{
			Assets.digitLabels[buffer[size - i - 1]].renderTextScaled(this, spacing, scale, x, y);
			x += stride;
		}
	}
	
	public void drawNumber(float x, float y, float scale, int number)
	{
		drawNumberSpaced(x, y, 1.0f, scale, number);
	}
	
	// draws the given number of seconds as hh:mm:ss
	public void drawTime(float x, float y, int seconds)
	{
		// 3725 seconds gives 62 minutes and 1 hour, then 2 minutes and 5 seconds, shown as
		// 01:02:05; only the last two hour digits appear.
		int minutes = seconds / 60;
		int hours = minutes / 60;
		minutes = minutes % 60;
		seconds = seconds % 60;
		drawTwoDigits(x - 60.0f * 0.72f, y, 1.0f, 0.71f, hours);
		Assets.colonLabel.renderText(this, 0.71f, x - 30.0f * 0.72f, y);
		drawTwoDigits(x, y, 1.0f, 0.71f, minutes);
		Assets.colonLabel.renderText(this, 0.71f, x + 30.0f * 0.72f, y);
		drawTwoDigits(x + 60.0f * 0.72f, y, 1.0f, 0.71f, seconds);
	}
	
	public void drawCentered(TextureRegion region, float x, float y)
	{
		drawCenteredSized(region, x, y, region.getRegionWidth(), region.getRegionHeight() * Assets.aspectScale);
	}
	
	public void drawCenteredScaled(TextureRegion region, float x, float y, float scale)
	{
		drawCenteredSized(region, x, y, region.getRegionWidth() * scale, region.getRegionHeight() * Assets.aspectScale * scale);
	}
	
	public void drawScaledRotated(TextureRegion region, float x, float y, float angle, float size)
	{
		drawRotatedSized(region, x, y, angle, region.getRegionWidth() * size, region.getRegionHeight() * size * Assets.aspectScale);
	}
	
	public void drawRotatedSized(TextureRegion region, float x, float y, 
			float angle, float width, float height)
	{
		// Putting the origin at half the width and height makes the rotation turn about the given
		// centre rather than a corner.
		draw(region, x - width * 0.5f, y - height * 0.5f, width * 0.5f, 
			 height * 0.5f, width, height, 1.0f, 1.0f, angle);
	}
	
	public void drawHudNumber(float x, float y, float spacing, float scale, int number)
	{
		int size = 0;
		for (int i = 0; i < 10; i++)
		{
			if (number > 0)
				size++;
			buffer[i] = number % 10;
			number = number / 10;
		}
		if (size == 0)
			size++;
		float stride = scale * Assets.bigDigitRegions[0].getRegionWidth();
		x = x - (size - 1) * stride / 2;
		for (int i = 0; i < size; i++)
		{
			drawCenteredSized(Assets.bigDigitRegions[buffer[size - i - 1]], x, y, 
					Assets.bigDigitRegions[buffer[size - i - 1]].getRegionWidth() * scale,
					Assets.bigDigitRegions[buffer[size - i - 1]].getRegionHeight() * scale);
			x += stride;
		}
	}
	
	public void drawHudNumberScaled(float x, float y, float scale, int number)
	{
		drawHudNumber(x, y, 1.0f, scale, number);
	}
	
	public void drawCenteredNative(TextureRegion region, float x, float y)
	{
		draw(region, x - region.getRegionWidth() * 0.5f, y - region.getRegionHeight() * 0.5f);
	}
	
	public void drawCenteredSized(TextureRegion region, float x, float y, float w, float h)
	{
		draw(region, x - w * 0.5f, y - h * 0.5f, w, h);
	}
	
	public void drawHudNumberAlt(float x, float y, float spacing, float scale, int number)
	{
		int size = 0;
		for (int i = 0; i < 10; i++)
		{
			if (number > 0)
				size++;
			buffer[i] = number % 10;
			number = number / 10;
		}
		if (size == 0)
			size++;
		
		float stride = scale * Assets.smallDigitRegions[0].getRegionWidth();
		x = x - (size - 1) * stride / 2;
		for (int i = 0; i < size; i++)
		{
			drawCenteredSized(Assets.smallDigitRegions[buffer[size - i - 1]], x, y, 
					Assets.smallDigitRegions[buffer[size - i - 1]].getRegionWidth() * scale,
					Assets.smallDigitRegions[buffer[size - i - 1]].getRegionHeight() * scale);
			x += stride;
		}
	}
	
	public void drawHudNumberAltScaled(float x, float y, float scale, int number)
	{
		drawHudNumberAlt(x, y, 1.0f, scale, number);
	}
	
	public void drawTwoDigits(float x, float y, float spacing, float size, int number)
	{
		int i;
		// All ten slots are filled, so buffer[1] holds the tens digit even for values below 10,
		// giving a leading 0.
		for (i = 0; i < 10; i++)
		{
			buffer[i] = number % 10;
			number = number / 10;
		}
		float width = Assets.digitLabels[buffer[1]].getWidth() * size;
		// A zero width is taken as a label whose layout is not computed yet, so updateLayout runs
		// and the width is read again.
		if (width == 0)
		{
			Assets.digitLabels[buffer[1]].updateLayout();
			width = Assets.digitLabels[buffer[1]].getWidth() * size;
		}
		x = x - width * 0.5f;
		Assets.digitLabels[buffer[1]].renderTextScaled(this, spacing, size, x, y);
		if (Assets.digitLabels[buffer[0]].getWidth() == 0)
			Assets.digitLabels[buffer[0]].updateLayout();
		// Advancing by half the sum of both scaled widths equals the centre-to-centre gap of two
		// glyphs set edge to edge.
		x = x + size * 0.5f * (Assets.digitLabels[buffer[1]].getWidth() + Assets.digitLabels[buffer[0]].getWidth());
		if (Assets.digitLabels[buffer[0]].getWidth() != 0)
			Assets.digitLabels[buffer[0]].renderTextScaled(this, spacing, size, x, y);
	}
}
