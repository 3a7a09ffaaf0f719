/*
 * Builds a PIN dialog around a stream intent. The dialog's whole view is a single inflated
 * EditText, and a PinTextWatcher gets the dialog, context, intent and field, so input is handled
 * as the text changes rather than through dialog buttons.
 */
package dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tv.globaltv.AdapterBuscador.PinTextWatcher;
import com.tv.globaltv.R;

// The PIN dialog of a locked channel: the right 4 digits open the channel's stream
public final class AppDialog extends AlertDialog {
    public final EditText pinField;

    public AppDialog(Context context, Intent intent) {
        super(context);
        // The layout's root must itself be an EditText for this cast.
        pinField = (EditText) LayoutInflater.from(context).inflate(R.layout.dialog_pin, null);
        pinField.addTextChangedListener(new PinTextWatcher(this, context, intent, pinField));
        setTitle(R.string.pin_title);
        setView(pinField);
    }
}
