/*
 * Pairs two pools in untyped fields. Its static helper decodes an ImageDecoder source into an
 * animated drawable at a requested size and wraps it in a DrawableResource.
 */
package support;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;

import java.io.IOException;

import imagedecode.DrawableResource;

public final class PoolHolder {
    // the ImageHeaderParsers of a decoder, or the BitmapPool of a GIF decoder
    public final Object primary;
    public final Object arrayPool;

    public PoolHolder(Object primary, Object arrayPool) {
        this.primary = primary;
        this.arrayPool = arrayPool;
    }

    public static DrawableResource decodeSource(ImageDecoder.Source source, final int width, final int height, Options options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
                // This runs after the header is read and before pixels are decoded, so the
                // drawable comes out at width x height; a request for 20 x 12 yields those
                // intrinsic sizes.
                decoder.setTargetSize(width, height);
            }
        });
        // A still image decodes to a non-animated drawable, so it fails here instead of being
        // returned.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DrawableResource(drawable, 0);
    }
}
