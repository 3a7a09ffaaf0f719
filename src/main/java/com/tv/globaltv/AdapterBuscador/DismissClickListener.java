/*
 * Click handler that dismisses the PopupWindow given at construction, whichever view it is
 * attached to.
 */
package com.tv.globaltv.AdapterBuscador;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public final class DismissClickListener implements View.OnClickListener {
     public final PopupWindow popup;
     public DismissClickListener(@NonNull final PopupWindow popup) {
          this.popup = popup;
     }
     @Override
     public void onClick(@NonNull View v) {
          popup.dismiss();
     }
}
