/*
 * Runs the action chosen by mode, and only mode 6 does anything. It turns a tapped Channel into a
 * video intent for its URL. An unlocked channel's intent starts at once; a locked one's goes to
 * the PIN dialog, which starts it later.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tv.globaltv.Channel;

import dialogs.AppDialog;

public final class ActionCallback {
    // 6 opens a channel's stream, behind the PIN when it is locked
    public final int mode;
    /**
     * Its type depends on mode: for mode 6 it must be an Activity, or the cast below throws.
     */
    public final Object owner;

    public ActionCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void invoke(Object item) {
        switch (this.mode) {
            case 6:
                Activity activity = (Activity) this.owner;
                Channel channel = (Channel) item;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // setDataAndType sets both together; setData and setType called one after the
                // other would each clear the other's value.
                intent.setDataAndType(Uri.parse(channel.url), "video/*");
                if (channel.locked) {
                    new AppDialog(activity, intent).show();
                } else {
                    activity.startActivity(intent);
                }
                return;
        }
    }
}
