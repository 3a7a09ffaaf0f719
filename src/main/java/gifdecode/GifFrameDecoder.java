package gifdecode;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import support.PoolHolder;

// A GIF decoder's buffers; provider holds the pools they come from and go back to
public final class GifFrameDecoder {
    public PoolHolder provider;
    public ByteBuffer rawData;
    public byte[] pixels;
    public int[] mainScratch;
    public byte[] workBuffer;
    public Bitmap previousBitmap;
    // the parsed header and the current frame's state
    public Object frame;
    public Object tempState;
}
