package decoding;

// The options of one decode; the decoders here take none
public final class DecodeOptions {
}
