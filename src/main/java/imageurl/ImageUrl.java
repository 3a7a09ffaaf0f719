package imageurl;

import com.bumptech.glide.load.model.GlideUrl;

// An image's URL with the headers that Glide sends when it fetches it
public final class ImageUrl extends GlideUrl {
    public ImageUrl(String url, RequestHeaders headers) {
        super(url, headers);
    }
}
