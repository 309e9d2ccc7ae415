/*
 * Gson type token for ArrayList<Integer>, which CallerPreferences uses to read the recent item
 * list.
 */
package com.mobile.launcher;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
    final CallerPreferences owner;

    IntegerListTypeToken(CallerPreferences owner) {
        this.owner = owner;
    }

}
