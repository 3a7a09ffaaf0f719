package com.tv.globaltv;

// A channel of the catalogue, as Gson reads it from the content server's JSON
public final class Channel {
    public String name;
    public String ico;
    public String url;
    public boolean locked;

    public String getName() {
        return name;
    }
    public String getIco() {
        return ico;
    }
}
