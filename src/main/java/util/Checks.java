package util;

import com.bumptech.glide.util.Preconditions;

public final class Checks {
    public static <T> T checkNotNull(String message, T value) {
        return Preconditions.checkNotNull(value, message);
    }
}
