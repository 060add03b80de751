/*
 * Loads the kaomoji categories from a bundled JSON asset. The raw bytes become a String, and Gson
 * maps that String to a list of KaomojiGson. The load is wrapped in a lazy Single, so the file is
 * read only when something subscribes and on whatever scheduler it picks.
 */
package com.elrelin.telrotro.emoji.kaomoji;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KaomojiRepository {
    public final String assetPath = "kaomoji/kaomoji.json";

    public KaomojiRepository() {

    }

    /**
     * Decodes with the platform default charset; a read error reaches the caller.
     */
    public final String readStream(InputStream is) throws IOException {
        // The buffer is sized from available(), and one read call fills it; the count that read
        // returns is not checked.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer, 0, size);
        return new String(buffer);
    }

    public final ArrayList<KaomojiGson> loadKaomojiList(Context context, String path) throws IOException {
        Gson gson = new Gson();
        InputStream is = context.getAssets().open(path);
        String json = readStream(is);
        is.close();
        // The anonymous TypeToken subclass keeps the generic List<KaomojiGson> type, so Gson
        // builds KaomojiGson objects instead of generic maps.
        Type type = new TypeToken<List<KaomojiGson>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public final void emitKaomojiList(Context context, SingleEmitter<ArrayList<KaomojiGson>> emitter) throws Throwable {
        emitter.onSuccess(loadKaomojiList(context, assetPath));
    }

    public Single<ArrayList<KaomojiGson>> loadKaomojiSingle(Context context) {
        // Single.create defers the read until subscription. An exception thrown inside the lambda,
        // such as an IOException, reaches the subscriber's onError.
        return Single.create(e -> emitKaomojiList(context, e));
    }

}
