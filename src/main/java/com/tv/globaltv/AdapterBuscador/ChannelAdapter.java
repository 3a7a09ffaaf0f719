/*
 * Binds Channel items into grid cells for the search results. onCreateViewHolder inflates a cell
 * and looks up its title and poster views once, and onBindViewHolder fills them for the channel at
 * a position. The channels list is assigned from outside and shared with the activity.
 */
package com.tv.globaltv.AdapterBuscador;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.tv.globaltv.Channel;
import com.tv.globaltv.R;

import java.util.ArrayList;

import actions.ActionCallback;
import imageurl.HeadersBuilder;
import imageurl.RequestHeaders;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public ArrayList<Channel> channels;
    public ActionCallback itemClickListener;

    @Override
    public int getItemCount() {
        return channels.size();
    }
    @Override
    public void onBindViewHolder(ChannelViewHolder vh, int position) {
        ImageView posterImage = vh.posterImage;
        TextView titleText = vh.titleText;
        Channel channel = channels.get(position);
        // A null entry gets a placeholder title and image and starts no image load.
        if (channel == null) {
            titleText.setText("Canal desconocido");
            posterImage.setImageResource(R.drawable.no_camera);
            return;
        }
        View itemView = vh.itemView;
        titleText.setText(channel.getName());
        String imageUrl = channel.getIco();
        // Default headers are built on each bind and carried with the icon URL inside the
        // GlideUrl, so Glide sends them when it fetches the image.
        HeadersBuilder headersBuilder = new HeadersBuilder();
        headersBuilder.applyDefaults();
        RequestHeaders headers = headersBuilder.build();
        GlideUrl glideUrl = new GlideUrl(imageUrl, headers);
        Glide.with(itemView.getContext())
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(posterImage);
        // Each bind replaces the cell's click listener, so a recycled cell reports the channel it
        // now shows.
        itemView.setOnClickListener(new AdapterClickListener(0, this, channel));
    }
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buscador, parent, false);
        ChannelViewHolder vh =  new ChannelViewHolder(view);
        vh.titleText = view.findViewById(R.id.textViewLeanback);
        vh.posterImage = view.findViewById(R.id.poster_image);
        return vh;
    }
}
