/*
 * Holds one kaomoji category as Gson maps it from JSON: a "name" string and an "emoji" list of
 * strings. The list starts empty, so a category whose JSON lacks "emoji" has no entries rather
 * than a null list.
 */
package com.elrelin.telrotro.emoji.kaomoji;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KaomojiGson {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("emoji")
    @Expose
    private ArrayList<String> emoji = new ArrayList<>();

    public ArrayList<String> getEmoji() {
        return emoji;
    }

    public String getName() {
        return name;
    }

    public void setEmoji(ArrayList<String> emoji) {
        this.emoji = emoji;
    }

    public void setName(String name) {
        this.name = name;
    }
}
