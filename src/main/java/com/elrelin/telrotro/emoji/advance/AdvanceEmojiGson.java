/*
 * Holds one emoji category as Gson reads it from JSON: an icon file name, a tag and a list of
 * items. Identity rests on the tag alone, which lets indexOf and contains find a category again in
 * a newly loaded list.
 */
package com.elrelin.telrotro.emoji.advance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdvanceEmojiGson {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("list")
    @Expose
    private ArrayList<AdvanceEmojiItemGson> list = null;
    @SerializedName("tag")
    @Expose
    private String tag;

    public String getIcon() {
        return icon;
    }

    public ArrayList<AdvanceEmojiItemGson> getList() {
        return list;
    }

    public String getTag() {
        return tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setList(ArrayList<AdvanceEmojiItemGson> list) {
        this.list = list;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Categories are the same when their tags are, so a selection outlives a reload.
     */
    @Override
    public boolean equals(Object o) {
        // Two categories whose tags are both null also count as equal.
        return o instanceof AdvanceEmojiGson
                && java.util.Objects.equals(tag, ((AdvanceEmojiGson) o).tag);
    }

    @Override
    public int hashCode() {
        // Hashes the tag only, which keeps hashCode consistent with equals.
        return java.util.Objects.hashCode(tag);
    }
}
