package com.tv.globaltv;

import java.util.ArrayList;

// A category of the catalogue with its channels
public final class Category {
    public ArrayList<Channel> channels;
}
