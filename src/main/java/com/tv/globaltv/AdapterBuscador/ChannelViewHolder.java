/*
 * Holds a result cell's poster and title views; ChannelAdapter assigns both fields right after
 * construction, so they are null until then.
 */
package com.tv.globaltv.AdapterBuscador;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
     public ImageView posterImage;
     public TextView titleText;
     public ChannelViewHolder(@NonNull View itemView) {
          super(itemView);
     }
}
