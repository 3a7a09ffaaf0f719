/*
 * Captures the generic type List<Category> so that Gson can build typed elements despite erasure.
 */
package com.tv.globaltv.AdapterBuscador;

import com.google.gson.reflect.TypeToken;
import com.tv.globaltv.Category;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<Category>> {
    public CategoryListTypeToken() {}
}
