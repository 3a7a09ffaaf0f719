/*
 * Sets up a channel search screen: a grid of results, a check that a stored email and the device's
 * Android ID are present, listeners for the search box, back button and result clicks, and a
 * content fetch answered by a CategoryFetchCallback. The adapter shows filteredChannels, which
 * SearchTextWatcher rebuilds from allChannels on each edit. Landscape gives 8 columns and portrait
 * 4, and onConfigurationChanged reapplies that rule when the orientation changes.
 */
package com.tv.globaltv.AdapterBuscador;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tv.globaltv.Channel;
import com.tv.globaltv.R;

import java.util.ArrayList;

import actions.ActionCallback;
import api.ContentApi;
import okhttp3.OkHttpClient;

public class BuscarActivity extends AppCompatActivity {

    public EditText searchField;
    public ImageView backButton;
    public RecyclerView resultsRecycler;
    public final ArrayList<Channel> allChannels = new ArrayList<>();
    /**
     * The same list object the adapter shows, so refilling it and calling notifyDataSetChanged is
     * how search results reach the screen.
     */
    public final ArrayList<Channel> filteredChannels = new ArrayList<>();
    public ChannelAdapter resultsAdapter;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchField = findViewById(R.id.et_busqueda);
        backButton = findViewById(R.id.btn_back);
        resultsRecycler = findViewById(R.id.recycler_resultados);
        int orientation = getResources().getConfiguration().orientation;
        int columnCount = (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 8 : 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        resultsRecycler.setLayoutManager(gridLayoutManager);
        resultsAdapter = new ChannelAdapter();
        // Set before setAdapter, because getItemCount reads channels without a null check.
        resultsAdapter.channels = filteredChannels;
        resultsRecycler.setAdapter(resultsAdapter);

        SharedPreferences prefs = getSharedPreferences(
                "preferenciasUser", Context.MODE_PRIVATE
        );
        // An absent preference yields an empty string, so a missing email exits through the same
        // branch as a blank one.
        String receivedEmail = prefs.getString("Email", "");
        String receivedDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (receivedEmail.isEmpty() || receivedDeviceId.isEmpty()) {
            Toast.makeText(this, "Usuario no valido no se puede mostrar el contenido...", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        resultsAdapter.itemClickListener = new ActionCallback(6, this);
        backButton.setOnClickListener(new AdapterClickListener(1, this, null));
        searchField.addTextChangedListener(new SearchTextWatcher(BuscarActivity.this));
        // Sent to ContentApi as the content type; without the extra it falls back to "tv".
        String type = getIntent().getStringExtra("tipo");
        if (type == null) {
            type = "tv";
        }
        OkHttpClient client = new OkHttpClient.Builder().build();
        ContentApi.fetchContent(BuscarActivity.this, client, type, new CategoryFetchCallback(BuscarActivity.this));
    }
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int spanCount = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ? 8 : 4;
        GridLayoutManager layoutManager = (GridLayoutManager) resultsRecycler.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount);
        }
    }
}
