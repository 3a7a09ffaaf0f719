/*
 * Handles the HTTP response to the search screen's content request. Failures and non-success codes
 * are only logged. A successful body is parsed by Gson into a list of Category and handed to a
 * UiTask run on the activity's UI thread.
 */
package com.tv.globaltv.AdapterBuscador;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tv.globaltv.Category;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import tasks.UiTask;

public final class CategoryFetchCallback implements Callback {
     public final BuscarActivity activity;
     public CategoryFetchCallback(BuscarActivity activity) {
          this.activity = activity;
     }
     @Override
     public void onFailure(@NonNull Call call, @NonNull IOException e) {
          Log.e("BuscarActivity", "Error al cargar datos: " + e.getMessage(), e);
     }
     @Override
     public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
          if (!response.isSuccessful()) {
               Log.e("BuscarActivity", "Respuesta no exitosa: " + response.code());
               // The early return skips reading the body, so the response is closed here instead.
               response.close();
               return;
          }
          String json = "";
          if (response.body() != null) {
               json = response.body().string();
          }
          try {
               Gson gson = new Gson();
               Type listType = new CategoryListTypeToken().getType();
               List<Category> categoryList = gson.fromJson(json, listType);
               // OkHttp invokes callbacks on a background thread, so the parsed list is handed to
               // the UI thread rather than used here.
               activity.runOnUiThread(new UiTask(7, this, categoryList));
          } catch (Exception e) {
               Log.e("BuscarActivity", "Error al parsear datos: " + e.getMessage(), e);
          }
     }
}
