package decoding;

import java.io.IOException;

import engine.LoadedResource;

// Decodes a ByteBuffer or InputStream at the requested size
public interface SourceDecoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;
    LoadedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
