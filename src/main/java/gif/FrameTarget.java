/*
 * Keeps the Bitmap that Glide delivers to this target and drops it when Glide clears the load.
 * Readers must therefore treat frame as possibly null.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// Holds one frame of a GIF that Glide loads
public final class FrameTarget extends CustomTarget<Bitmap> {
    public Bitmap frame;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        frame = resource;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        frame = null;
    }
}
