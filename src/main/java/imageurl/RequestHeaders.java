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

    // Glide's memory cache tells two image URLs apart by their headers too
    @Override
    public boolean equals(Object o) {
        return o instanceof RequestHeaders && headers.equals(((RequestHeaders) o).headers);
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }
}
