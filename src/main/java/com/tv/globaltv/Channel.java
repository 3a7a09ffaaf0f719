package com.tv.globaltv;

// A channel of the content server's catalogue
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
