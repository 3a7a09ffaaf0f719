package engine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CachePolicy {
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;
}
