/*
 * Wraps the private SharedPreferences file "myku" behind one shared instance, giving typed save
 * and read helpers plus a Gson-backed store for lists of AudioFileModel. Every write opens an
 * editor, sets or removes keys and calls apply, so the in-memory values change at once and the
 * disk write happens in the background. The ad-limit code in yinghuobaseactivity reads this file
 * directly through the public sharedPreferences field and writes through saveInt and saveString.
 */
package com.britedex.babyku.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class kuPreferencesManager {
    public static kuPreferencesManager instance;
    public SharedPreferences sharedPreferences;

    public kuPreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences("myku", Context.MODE_PRIVATE);
    }

    public static synchronized kuPreferencesManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton does not hold onto the calling
            // Activity, and synchronized keeps two first calls from creating two instances.
            instance = new kuPreferencesManager(context.getApplicationContext());
        }
        return instance;
    }

    // 存储int值
    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    // 获取int值
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    // 存储bool值
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    // 获取bool值
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    // 存储string值
    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    // 获取string值
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void saveluyinjson(String key, List<AudioFileModel> objectList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // The whole list is written as one JSON string under the key, replacing any earlier value.
        String json = gson.toJson(objectList);
        editor.putString(key, json);
        editor.apply();
    }

    // 读取 List<AudioFileModel> 类型数据
    public List<AudioFileModel> getluyinjson(String key) {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(key, null);
        // The TypeToken subclass carries the element type past erasure. A missing key gives null
        // JSON, for which Gson returns null, so the caller gets a new empty list; malformed JSON
        // throws from Gson.
        List<AudioFileModel> objectList = gson.fromJson(json, new TypeToken<List<AudioFileModel>>() {}.getType());
        return objectList == null ? new ArrayList<>() : objectList; // 如果没有数据则返回空列表
    }


    // 删除指定 key
    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    // 清除所有数据
    public void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, including the ad days, counts and times kept by
        // yinghuobaseactivity.
        editor.clear();
        editor.apply();
    }
}
