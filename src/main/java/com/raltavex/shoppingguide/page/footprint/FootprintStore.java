/*
 * Keeps the footprint as one JSON string under one key in the private "footprint" preferences; add
 * reads the whole list, edits it and writes the whole list back.
 */
package com.raltavex.shoppingguide.page.footprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltavex.shoppingguide.model.NormGoodsBean;

import java.util.Iterator;
import java.util.List;

/**
 * The footprint: the goods the detail showed, newest first, each goods once, kept as JSON in
 * SharedPreferences.
 */
public final class FootprintStore {

    private static final String KEY_GOODS = "goods";

    private FootprintStore() {
    }

    public static List<NormGoodsBean> list(Context context) {
        // Before anything is stored, the default "[]" parses to an empty list, so a first read
        // gives no goods rather than null.
        return new Gson().fromJson(prefs(context).getString(KEY_GOODS, "[]"),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType());
    }

    /** Puts the goods first and drops its earlier entry. */
    public static void add(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = list(context);
        // Removes every earlier entry with the same id, so a goods opened twice appears once; e.g.
        // ids [B, A, C] plus A become [A, B, C].
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getId().equals(goods.getId())) {
                it.remove();
            }
        }
        list.add(0, goods);
        // apply writes to disk in the background, but the preferences in memory already hold the
        // new string, so a following list call sees it.
        prefs(context).edit().putString(KEY_GOODS, new Gson().toJson(list)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("footprint", Context.MODE_PRIVATE);
    }
}
