/*
 * Room calls fromList when writing a list column and toList when reading it, both through one
 * shared Gson; a null list and a null column map to each other.
 */
package com.talnovex.androidacts.lib_biz.bean;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Room column form of the widget's string lists: a JSON array. */
public class StringListConverter {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromList(List<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<String> toList(String json) {
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<String>>() {}.getType());
    }
}
