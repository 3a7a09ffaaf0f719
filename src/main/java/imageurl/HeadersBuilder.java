/*
 * Collects request headers in a map and wraps that map in RequestHeaders.
 */
package imageurl;

import com.bumptech.glide.load.model.Headers;

import java.util.HashMap;

public final class HeadersBuilder {
    public final HashMap<String, String> headers = new HashMap<>();

    // Glide's default request headers: its User-Agent
    public void applyDefaults() {
        headers.putAll(Headers.DEFAULT.getHeaders());
    }

    public RequestHeaders build() {
        // The map is handed over, not copied, so later puts also change built headers.
        return new RequestHeaders(headers);
    }
}
