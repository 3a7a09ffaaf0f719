/*
 * Filters the search screen's channels as the user types. Each change rebuilds the activity's
 * filteredChannels from allChannels and tells the adapter to redraw.
 */
package com.tv.globaltv.AdapterBuscador;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.tv.globaltv.Channel;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
     public final BuscarActivity activity;
     public SearchTextWatcher(@NonNull final BuscarActivity activity) {
          this.activity = activity;
     }
     @Override
     public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
     @Override
     public void onTextChanged(@NonNull final CharSequence s, final int start, final int before, final int count) {
          final String query = s.toString();
          final BuscarActivity mainActivity = activity;
          final ArrayList<Channel> allChannels = mainActivity.allChannels;
          final ArrayList<Channel> filteredChannels = mainActivity.filteredChannels;
          filteredChannels.clear();
          // An empty query restores every channel, null entries included; ChannelAdapter draws
          // those as placeholders.
          if (query.isEmpty()) {
               filteredChannels.addAll(allChannels);
          } else {
               // Matching is a case-insensitive substring test, so the query "news" keeps a
               // channel named "World News 24"; channels with a null name never match.
               final String lowerQuery = query.toLowerCase();
               for (final Channel ch : allChannels) {
                    if (ch != null && ch.getName() != null && ch.getName().toLowerCase().contains(lowerQuery)) {
                         filteredChannels.add(ch);
                    }
               }
          }
          mainActivity.resultsAdapter.notifyDataSetChanged();
     }
     @Override
     public void afterTextChanged(Editable s) {}
}
