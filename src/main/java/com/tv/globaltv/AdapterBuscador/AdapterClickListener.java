/*
 * Handles a view click by mode. Mode 0 hands this cell's item to its ChannelAdapter's item click
 * listener, and any other mode sends the owning BuscarActivity back.
 */
package com.tv.globaltv.AdapterBuscador;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    // 0: a channel's cell, 1: the back button
    public final int mode;
    public final Object owner;
    public final Object item;

    public AdapterClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                ((ChannelAdapter) this.owner).itemClickListener.invoke(this.item);
                return;
            // Every mode but 0 lands here, so owner must then be a BuscarActivity.
            default:
                ((BuscarActivity) this.owner).onBackPressed();
                return;
        }
    }
}
