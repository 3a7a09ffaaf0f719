/*
 * Serves a given map as Glide's Headers. getHeaders returns that same map object, so changes to it
 * show up in later requests.
 */
package imageurl;

import com.bumptech.glide.load.model.Headers;

import java.util.Map;

public final class RequestHeaders implements Headers {
    public final Map<String, String> headers;

    public RequestHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
