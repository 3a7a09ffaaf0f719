/*
 * Checks a four-digit code typed into a dialog field against the content server. At exactly four
 * characters afterTextChanged sends the code to ContentApi.checkPin with this object as the HTTP
 * callback. The callbacks store the outcome in accepted and post run to the field. On success run
 * closes the dialog and starts the stored intent; otherwise it shows a toast, shakes the field and
 * clears it.
 */
package com.tv.globaltv.AdapterBuscador;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tv.globaltv.R;

import java.io.IOException;

import api.ContentApi;
import dialogs.AppDialog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class PinTextWatcher implements TextWatcher, Callback, Runnable {
     public final AppDialog dialog;
     public final Context context;
     public final EditText pinField;
     public final Intent intent;
     /**
      * Set by the HTTP callbacks just before run is posted, and read by run to choose between
      * success and retry.
      */
     public boolean accepted;
     public PinTextWatcher(@NonNull final AppDialog dialog, @NonNull final Context context, @NonNull final Intent intent, @NonNull final EditText pinField) {
          this.dialog = dialog;
          this.context = context;
          this.intent = intent;
          this.pinField = pinField;
     }
     @Override
     public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {}
     @Override
     public void onTextChanged(@NonNull final CharSequence s, final int start, final int before, final int count) {}
     @Override
     public void afterTextChanged(Editable s) {
          final String pin = s.toString();
          // The content server checks the code once all four digits are entered
          if (pin.length() == 4) {
               ContentApi.checkPin(context, pin, this);
          }
     }
     @Override
     public void onFailure(@NonNull Call call, @NonNull IOException e) {
          accepted = false;
          // A network error is handled the same way as a rejected code.
          pinField.post(this);
     }
     @Override
     public void onResponse(@NonNull Call call, @NonNull Response response) {
          accepted = response.isSuccessful();
          response.close();
          pinField.post(this);
     }
     @Override
     public void run() {
          if (accepted) {
               dialog.dismiss();
               context.startActivity(intent);
          } else {
               Toast.makeText(context, "Codigo incorrecto...", Toast.LENGTH_SHORT).show();
               final Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
               pinField.startAnimation(shake);
               // Clearing fires afterTextChanged again with an empty string, whose length of 0
               // starts no new check.
               pinField.setText("");
          }
     }
}
