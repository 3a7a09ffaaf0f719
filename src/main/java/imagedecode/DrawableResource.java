/*
 * Glide Resource wrapping a decoded Drawable in one of two modes chosen by sizeType. In mode 0 it
 * reports the drawable's own class, estimates its size from the intrinsic dimensions and does
 * nothing on recycle. In GIF mode it reports AnimatedGifDrawable and adds up the decoder's buffers
 * and first frame for its size. On recycle it stops the animation, clears pending frame loads and
 * returns bitmaps and arrays to their pools. initialize prepares the first bitmap for drawing
 * ahead of display, and get hands out a fresh drawable from the shared constant state when one
 * exists.
 */
package imagedecode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;

import gif.AnimatedGifDrawable;
import gif.FrameLoader;
import gif.FrameTarget;
import gifdecode.GifFrameDecoder;
import support.PoolHolder;

public final class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;
    // 0 for any drawable; other values wrap an AnimatedGifDrawable
    public final int sizeType;

    public DrawableResource(Drawable drawable, int sizeType) {
        this.sizeType = sizeType;
        // A null drawable throws here, before any other method can read the field.
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Class getResourceClass() {
        switch (this.sizeType) {
            case 0:
                return drawable.getClass();
            default:
                return AnimatedGifDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        switch (this.sizeType) {
            case 0:
                // Assumes 4 bytes per pixel, so a 100 by 50 drawable gives 100*50*4 = 20000. A
                // drawable with no intrinsic size reports -1, so width -1 and height 50 give -200,
                // and the floor of 1 is returned instead.
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                if (intrinsicWidth * intrinsicHeight * 4 > 1) {
                    return intrinsicWidth * intrinsicHeight * 4;
                }
                return 1;
            default:
                FrameLoader loader = ((AnimatedGifDrawable) this.drawable).state.loader;
                GifFrameDecoder gifDecoder = loader.decoder;
                // Adds the raw GIF bytes left in the buffer and the pixel index array, then
                // mainScratch at 4 bytes per int and the first frame's recorded size. For example,
                // 10000 raw bytes, 40000 pixels, a 40000-int scratch and a 160000-byte frame give
                // 160000 + 50000 + 160000 = 370000.
                int length = gifDecoder.rawData.limit() + gifDecoder.pixels.length;
                return gifDecoder.mainScratch.length * 4 + length + loader.firstFrameSize;
        }
    }

    @Override
    public void initialize() {
        switch (this.sizeType) {
            // Only sizeType 1 takes this branch, while any other value goes to the default branch.
            // That branch still handles both BitmapDrawable and AnimatedGifDrawable by checking
            // the type.
            case 1:
                Bitmap bitmap = ((AnimatedGifDrawable) this.drawable).state.loader.firstFrame;
                // prepareToDraw lets the platform get the bitmap ready before its first draw.
                bitmap.prepareToDraw();
                return;
            default:
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof AnimatedGifDrawable) {
                        AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) drawable;
                        gifDrawable.state.loader.firstFrame.prepareToDraw();
                        return;
                    } else {
                        return;
                    }
                }
        }
    }

    @Override
    public final void recycle() {
        AnimatedGifDrawable gifDrawable;
        switch (this.sizeType) {
            case 0:
                return;
            default:
                gifDrawable = (AnimatedGifDrawable) this.drawable;
                // The drawable is stopped and flagged as released first, before the frame loader
                // state below is taken apart.
                gifDrawable.stop();
                gifDrawable.released = true;
                FrameLoader state = gifDrawable.state.loader;
                RequestManager requestManager = state.requestManager;
                // Callbacks are cleared and running is set false before the three frame targets
                // are cleared through the RequestManager, each target field being nulled once it
                // is cleared.
                state.callbacks.clear();
                Bitmap bitmap = state.firstFrame;
                if (bitmap != null) {
                    state.bitmapPool.put(bitmap);
                    state.firstFrame = null;
                }
                state.running = false;
                FrameTarget currentTarget = state.currentFrame;
                if (currentTarget != null) {
                    requestManager.clear(currentTarget);
                    state.currentFrame = null;
                }
                FrameTarget nextTarget = state.nextFrame;
                if (nextTarget != null) {
                    requestManager.clear(nextTarget);
                    state.nextFrame = null;
                }
                FrameTarget pendingTarget = state.pendingFrame;
                if (pendingTarget != null) {
                    requestManager.clear(pendingTarget);
                    state.pendingFrame = null;
                }
                GifFrameDecoder gifDecoder = state.decoder;
                PoolHolder bitmapProvider = gifDecoder.provider;
                // Decoder byte and int buffers go back to the PoolHolder's array pool when one
                // exists, and the previous bitmap goes to its bitmap pool. The frame, previous
                // bitmap, raw data and temporary state references are nulled.
                gifDecoder.frame = null;
                byte[] byteBuffer = gifDecoder.pixels;
                if (byteBuffer != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(byteBuffer);
                    }
                }
                int[] scratch = gifDecoder.mainScratch;
                if (scratch != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(scratch);
                    }
                }
                Bitmap previousBitmap = gifDecoder.previousBitmap;
                if (previousBitmap != null) {
                    BitmapPool bitmapPool = (BitmapPool) bitmapProvider.primary;
                    bitmapPool.put(previousBitmap);
                }
                gifDecoder.previousBitmap = null;
                gifDecoder.rawData = null;
                gifDecoder.tempState = null;
                byteBuffer = gifDecoder.workBuffer;
                if (byteBuffer != null) {
                    ArrayPool arrayPool = (ArrayPool) bitmapProvider.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(byteBuffer);
                    }
                }
                // Marks the loader as cleared once everything above has been released.
                state.cleared = true;
                return;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable;
        // Drawables built from a shared constant state can be drawn on their own, so each caller
        // gets a separate instance; without a constant state the wrapped drawable itself is
        // returned and shared.
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            drawable = this.drawable;
        } else {
            drawable = constantState.newDrawable();
        }
        return drawable;
    }
}
