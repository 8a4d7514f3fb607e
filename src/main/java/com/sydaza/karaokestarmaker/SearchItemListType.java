/*
 * Gson TypeToken capturing the generic type List<SearchItem>, so JSON arrays deserialize into that
 * list.
 */
package com.sydaza.karaokestarmaker;

import com.google.gson.reflect.TypeToken;
import com.sydaza.karaokestarmaker.model.SearchItem;

import java.util.List;

class SearchItemListType extends TypeToken<List<SearchItem>>{
    final PlayerActivity activity;
    SearchItemListType(PlayerActivity act){
        activity=act;
    }
}
