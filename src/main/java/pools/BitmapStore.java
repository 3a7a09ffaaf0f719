package pools;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

// Glide's pool of bitmaps, of at most maxSize bytes
public final class BitmapStore extends LruBitmapPool {
    public BitmapStore(long maxSize) {
        super(maxSize);
    }

    public void recycleBitmap(android.graphics.Bitmap bitmap) {
        put(bitmap);
    }
}
