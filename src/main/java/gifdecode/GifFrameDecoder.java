/*
 * Plain holder for a GIF decoder's state: input bytes, pixel and scratch arrays, the previous
 * bitmap and the PoolHolder they relate to.
 */
package gifdecode;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import support.PoolHolder;

// A GIF decoder's buffers and their pools
public final class GifFrameDecoder {
    public PoolHolder provider;
    public ByteBuffer rawData;
    public byte[] pixels;
    public int[] mainScratch;
    public byte[] workBuffer;
    public Bitmap previousBitmap;
    public Object frame;
    public Object tempState;
}
