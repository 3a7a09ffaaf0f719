package decoding;

public final class DecodeOptions {
}
