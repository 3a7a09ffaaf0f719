/*
 * Holds the shared state of one GIF's playback: the drawables that read its frames, the decoder,
 * Glide's request manager and bitmap pool, the first frame with its byte size, three frame targets
 * and two flags.
 */
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.ArrayList;

import gifdecode.GifFrameDecoder;

// The frames of a GIF
public final class FrameLoader {
    /**
     * AnimatedGifDrawable adds itself here on construction and removes itself in stop.
     */
    public final ArrayList<AnimatedGifDrawable> callbacks = new ArrayList<>();
    public GifFrameDecoder decoder;
    public RequestManager requestManager;
    public BitmapPool bitmapPool;
    public Bitmap firstFrame;
    public int firstFrameSize;
    public FrameTarget currentFrame;
    public FrameTarget nextFrame;
    public FrameTarget pendingFrame;
    public boolean running;
    public boolean cleared;
}
