package com.elrelin.telrotro.emoji.advance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of an advance emoji category: the text it commits.
 */
public class AdvanceEmojiItemGson {
    @SerializedName("word")
    @Expose
    private String word;

    public String getWord() {
        return word;
    }
}
