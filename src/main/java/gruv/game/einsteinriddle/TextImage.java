/*
 * Draws a single string from a BitmapFontCache using its own transform, so the text can be scaled
 * and placed about a point without changing the font. Each render lays the text out again at the
 * origin and tints it with the stored color times a per-call alpha. It then sets a
 * translate-then-scale matrix on the batch, draws, and resets the batch transform to identity. The
 * reported width and height come from the latest layout and are unscaled.
 */
package gruv.game.einsteinriddle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class TextImage extends Image {
    /**
     * Transform of the last draw; the cached render paths reuse it without laying the text out
     * again.
     */
    private Matrix4 matrixA = new Matrix4();
    /**
     * Identity matrix, put back on the batch after every draw.
     */
    private Matrix4 matrixB = new Matrix4();
    private boolean useCache = false;
    private BitmapFontCache textCache = null;
    private GlyphLayout textLayout = null;
    private String text = null;
    /**
     * Color starts with alpha 0, so nothing shows until setColor is called.
     */
    private float colorRed = 0.0F;
    private float colorGreen = 0.0F;
    private float colorBlue = 0.0F;
    private float colorAlpha = 0.0F;

    public TextImage(BitmapFont font, String label) {
        textCache = new BitmapFontCache(font);
        text = label;
        // textLayout stays null until updateLayout or a render, so getWidth and getHeight report 0
        // before then.
        textCache.setText(text, 0.0F, 0.0F);
        matrixB.idt();
        useCache = false;
    }

    public void updateLayout() {
        textLayout = textCache.setText(text, 0.0F, 0.0F, 0.0F, Align.center, false);
    }

    public void renderText(Batch batch, float scale, float x, float y) {
        renderTextScaled(batch, 1.0F, scale, x, y);
    }

    public void renderTextScaled(Batch batch, float alpha, float scale, float x, float y) {
        // A target width of 0 with center alignment centres the line on x = 0, so the later
        // translation puts its middle at x.
        textLayout = textCache.setText(text, 0.0F, 0.0F, 0.0F, Align.center, false);
        textCache.setColor(colorRed, colorGreen, colorBlue, colorAlpha * alpha);
        matrixA.idt();
        // Font text hangs below its y, so raising it by half the scaled height centres it on y.
        // Translating before scaling keeps x and y in unscaled units.
        matrixA.translate(x, (textLayout.height * scale * 0.5F + y), 0.0F);
        matrixA.scale(scale, scale, 1.0F);
        batch.setTransformMatrix(matrixA);
        textCache.draw(batch);
        batch.setTransformMatrix(matrixB);
    }

    public void renderTextAt(Batch batch, float scale, float x, float y, boolean force) {
        renderTextCached(batch, 1.0F, scale, x, y, force);
    }

    public void renderTextCached(Batch batch, float alpha, float scale, float x, float y, boolean force) {
        // With useCache set and force false, the previous matrix and glyphs are drawn again,
        // ignoring the new alpha, scale and position.
        if (useCache && !force) {
            batch.setTransformMatrix(matrixA);
            textCache.draw(batch);
            batch.setTransformMatrix(matrixB);
        } else {
            renderTextScaled(batch, alpha, scale, x, y);
        }
    }

    public void renderTextAligned(Batch batch, float alpha, float scale, float x, float y) {
        // Left alignment makes x the start of the text rather than its centre.
        textLayout = textCache.setText(text, 0.0F, 0.0F, 0.0F, Align.left, false);
        textCache.setColor(colorRed, colorGreen, colorBlue, colorAlpha * alpha);
        matrixA.idt();
        matrixA.translate(x, (textLayout.height * scale * 0.5F + y), 0.0F);
        matrixA.scale(scale, scale, 1.0F);
        batch.setTransformMatrix(matrixA);
        textCache.draw(batch);
        batch.setTransformMatrix(matrixB);
    }

    public void renderTextAlignedCached(Batch batch, float alpha, float scale, float x, float y, boolean force) {
        if (useCache && !force) {
            batch.setTransformMatrix(matrixA);
            textCache.draw(batch);
            batch.setTransformMatrix(matrixB);
        } else {
            renderTextAligned(batch, alpha, scale, x, y);
        }
    }

    public void renderTextAlignedAt(Batch batch, float scale, float x, float y, boolean force) {
        renderTextAlignedCached(batch, 1.0F, scale, x, y, force);
    }

    @Override
    public float getHeight() {
        return (textLayout != null ? textLayout.height : 0.0F);
    }

    @Override
    public float getWidth() {
        return (textLayout != null ? textLayout.width : 0.0F);
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Stored as well as applied, so each render can multiply the alpha by its own factor.
        colorRed = r;
        colorGreen = g;
        colorBlue = b;
        colorAlpha = a;
        textCache.setColor(colorRed, colorGreen, colorBlue, colorAlpha);
    }
}
