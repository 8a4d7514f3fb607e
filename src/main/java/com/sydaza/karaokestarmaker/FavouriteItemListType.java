/*
 * Gson TypeToken capturing the generic type List<FavouriteItem>, so JSON arrays deserialize into
 * that list.
 */
package com.sydaza.karaokestarmaker;

import com.google.gson.reflect.TypeToken;
import com.sydaza.karaokestarmaker.model.FavouriteItem;

import java.util.List;

class FavouriteItemListType extends TypeToken<List<FavouriteItem>>{
    final PlayerActivity activity;
    FavouriteItemListType(PlayerActivity act){
        activity=act;
    }
}
