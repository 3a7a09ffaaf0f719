package com.tv.globaltv.AdapterBuscador;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    // 0 hands the channel to the adapter's item listener, 1 is the screen's back button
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
            default:
                ((BuscarActivity) this.owner).onBackPressed();
                return;
        }
    }
}
