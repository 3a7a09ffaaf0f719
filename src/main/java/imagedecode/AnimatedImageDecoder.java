/*
 * Glide ResourceDecoder for animated WebP images, and for animated AVIF on Android 12 and later,
 * read from a ByteBuffer or an InputStream depending on mode. handles asks the header parsers held
 * in the PoolHolder for the image type and accepts only those animated types, so Glide passes
 * other images on to other decoders. decode wraps the source in an ImageDecoder.Source and hands
 * it, with the target size and options, to PoolHolder.decodeSource.
 */
package imagedecode;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import support.PoolHolder;

public final class AnimatedImageDecoder implements ResourceDecoder {
    // 0 decodes ByteBuffer sources, any other value InputStream sources
    public final int mode;
    /**
     * Supplies the header parser list (primary) and the array pool that handles consults.
     */
    public final PoolHolder downsampler;

    public AnimatedImageDecoder(PoolHolder downsampler, int mode) {
        this.mode = mode;
        this.downsampler = downsampler;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                return PoolHolder.decodeSource(ImageDecoder.createSource(byteBuffer), width, height, options);
            default:
                InputStream inputStream = (InputStream) source;
                // The stream is first read fully into a ByteBuffer, and the decoder source is
                // built from that buffer.
                return PoolHolder.decodeSource(ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream)), width, height, options);
        }
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        switch (this.mode) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType((ArrayList) this.downsampler.primary, byteBuffer);
                // AVIF counts only when SDK_INT is at least S (API 31); on older versions an
                // animated AVIF returns false.
                return (imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF));
            default:
                InputStream inputStream = (InputStream) source;
                ImageHeaderParser.ImageType imageType2 = ImageHeaderParserUtils.getType((ArrayList) this.downsampler.primary, inputStream, (ArrayPool) this.downsampler.arrayPool);
                return (imageType2 == ImageHeaderParser.ImageType.ANIMATED_WEBP) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (imageType2 == ImageHeaderParser.ImageType.ANIMATED_AVIF));
        }
    }
}
