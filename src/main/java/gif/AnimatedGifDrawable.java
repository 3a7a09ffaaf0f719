/*
 * Draws a GIF from whatever frame its FrameLoader holds at the moment. The constructor adds the
 * drawable to the loader's callbacks and stop removes it. Until a current frame has a bitmap,
 * drawing falls back to the loader's first frame, and once released is set nothing is drawn.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

// A GIF that draws its loader's current frame
public final class AnimatedGifDrawable extends Drawable {
    public static final class State {
        public final FrameLoader loader;

        public State(FrameLoader loader) {
            this.loader = loader;
        }
    }

    public final State state;
    public final Paint paint = new Paint();
    /**
     * Set from outside this class; once true, draw produces no output even if frames remain.
     */
    public boolean released;

    public AnimatedGifDrawable(FrameLoader loader) {
        this.state = new State(loader);
        loader.callbacks.add(this);
    }

    public void stop() {
        state.loader.callbacks.remove(this);
    }

    @Override
    public void draw(Canvas canvas) {
        FrameTarget current = state.loader.currentFrame;
        // A FrameTarget whose load was cleared holds a null frame, so that case also falls back to
        // firstFrame.
        Bitmap frame = (current != null && current.frame != null) ? current.frame : state.loader.firstFrame;
        if (!released && frame != null) {
            // The null source rect draws the whole bitmap, scaled to fill the drawable's bounds.
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as transparent whatever the frame's pixels are.
        return PixelFormat.TRANSPARENT;
    }
}
