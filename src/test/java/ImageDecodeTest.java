/*
 * Tests the image-decoding pieces under Robolectric's native graphics. AnimatedImageDecoder takes
 * a ByteBuffer in mode 0 and an InputStream in mode 1, and must accept and decode only animated
 * WebP at a requested size. DrawableResource must copy a drawable and report its byte size. In
 * mode 1 over a GIF drawable, it must total the decoder's buffers and return them to their pools
 * on recycle. Fixtures are loaded as classpath resources.
 */
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.*;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.*;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import gif.*;
import gifdecode.GifFrameDecoder;
import imagedecode.*;
import support.PoolHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDecodeTest {
    /**
     * One DefaultImageHeaderParser in a list plus an array pool, shared by every decoder these
     * tests build.
     */
    final PoolHolder holder = new PoolHolder(new ArrayList<>(Arrays.asList(new DefaultImageHeaderParser())), new LruArrayPool());

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static InputStream stream(String name) {
        // Returns null when the resource is missing, so callers then fail with a
        // NullPointerException.
        return ImageDecodeTest.class.getResourceAsStream(name);
    }

    static ByteBuffer buffer(String name) throws IOException {
        return ByteBuffer.wrap(stream(name).readAllBytes());
    }

    @Test
    public void handlesOnlyAnimatedWebpFromBufferOrStream() throws IOException {
        // A still PNG is refused both as a buffer in mode 0 and as a stream in mode 1.
        assertTrue(new AnimatedImageDecoder(holder, 0).handles(buffer("/animated.webp"), null));
        assertFalse(new AnimatedImageDecoder(holder, 0).handles(buffer("/still.png"), null));
        assertTrue(new AnimatedImageDecoder(holder, 1).handles(stream("/animated.webp"), null));
        assertFalse(new AnimatedImageDecoder(holder, 1).handles(stream("/still.png"), null));
    }

    @Test
    public void decodesAnimationAtRequestedSizeAndRejectsStillImage() throws IOException {
        for (Object source : new Object[] {buffer("/animated.webp"), stream("/animated.webp")}) {
            // The mode follows the source's type: 0 for a buffer, 1 for a stream. The requested 20
            // x 12 must come back as the drawable's intrinsic width and height.
            Object drawable = new AnimatedImageDecoder(holder, source instanceof ByteBuffer ? 0 : 1).decode(source, 20, 12, null).get();
            assertTrue(drawable instanceof AnimatedImageDrawable);
            assertEquals(20, ((AnimatedImageDrawable) drawable).getIntrinsicWidth());
            assertEquals(12, ((AnimatedImageDrawable) drawable).getIntrinsicHeight());
        }
        // A still image must fail with IOException rather than yield a drawable.
        assertThrows(IOException.class, () -> new AnimatedImageDecoder(holder, 0).decode(buffer("/still.png"), 8, 8, null));
    }

    @Test
    public void drawableResourceCopiesDrawableAndCountsItsBytes() {
        BitmapDrawable bitmap = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888));
        DrawableResource resource = new DrawableResource(bitmap, 0);
        resource.initialize();
        // After initialize, get must hand out a different drawable object than the one given.
        assertNotSame(bitmap, resource.get());
        // 5 x 3 pixels at 4 bytes each in ARGB_8888 is 60 bytes; a ShapeDrawable, which has no
        // bitmap, counts as 1.
        assertEquals(5 * 3 * 4, resource.getSize());
        assertEquals(1, new DrawableResource(new ShapeDrawable(), 0).getSize());
    }

    @Test
    public void gifResourceCountsBuffersAndGivesThemBackOnRecycle() {
        ArrayPool arrays = new LruArrayPool();
        LruBitmapPool bitmaps = new LruBitmapPool(1 << 20);
        FrameLoader loader = new FrameLoader();
        GifFrameDecoder decoder = loader.decoder = new GifFrameDecoder();
        decoder.provider = new PoolHolder(bitmaps, arrays);
        decoder.rawData = ByteBuffer.allocate(10);
        decoder.pixels = new byte[16];
        decoder.mainScratch = new int[16];
        decoder.workBuffer = new byte[32];
        decoder.previousBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        loader.bitmapPool = bitmaps;
        loader.firstFrame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        loader.firstFrameSize = 64;
        loader.requestManager = Glide.with(RuntimeEnvironment.getApplication());
        loader.currentFrame = new FrameTarget();
        AnimatedGifDrawable gif = new AnimatedGifDrawable(loader);
        DrawableResource resource = new DrawableResource(gif, 1);
        // The expected total is 16*4 + 10 + 16 + 64 = 154 bytes, built from the buffers and sizes
        // set up above.
        assertEquals(16 * 4 + 10 + 16 + 64, resource.getSize());

        resource.recycle();
        assertTrue(gif.released);
        assertTrue(loader.cleared);
        assertNull(loader.firstFrame);
        assertNull(loader.currentFrame);
        // 128 bytes equals the two 4 x 4 ARGB_8888 bitmaps of 64 bytes each created above, now
        // back in the bitmap pool.
        assertEquals(2 * 64, bitmaps.getCurrentSize());
        // getExact hands back the very arrays that were recycled, showing the decoder's byte and
        // int arrays returned to the array pool by size.
        assertSame(decoder.pixels, arrays.getExact(16, byte[].class));
        assertSame(decoder.workBuffer, arrays.getExact(32, byte[].class));
        assertSame(decoder.mainScratch, arrays.getExact(16, int[].class));
    }
}
