/*
 * Reads the category list from a JSON asset and hands it out as an RxJava Single. Nothing is read
 * until the Single is subscribed, and the read runs on whatever thread the caller picks with
 * subscribeOn.
 */
package com.elrelin.telrotro.emoji.advance;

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

public class AdvanceEmojiLoader {
    public final String assetPath = "advance_emoji/advance_emoji.json";
    public Context context;

    public AdvanceEmojiLoader(final Context context) {
        this.context = context;
    }

    public Single<ArrayList<AdvanceEmojiGson>> loadCategories() {
        return Single.create(this::subscribeCategories);
    }

    public final void subscribeCategories(final SingleEmitter<ArrayList<AdvanceEmojiGson>> emitter) throws Throwable {
        // An IOException from opening or reading the asset propagates out of here, and
        // Single.create turns it into an onError signal.
        emitter.onSuccess(readCategories(assetPath));
    }


    public final ArrayList<AdvanceEmojiGson> readCategories(final String path) throws IOException {
        final Gson gson = new Gson();
        final InputStream inputStream = context.getAssets().open(path);
        final String json = readStream(inputStream);
        inputStream.close();
        final Type type = new TypeToken<List<AdvanceEmojiGson>>() {
        }.getType();
        ArrayList<AdvanceEmojiGson> data = new ArrayList<>();
        // Malformed JSON makes Gson throw a RuntimeException, which is printed, and the empty list
        // created above is returned instead. Bad data therefore shows up as no categories rather
        // than as an error.
        try {
            data = gson.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return data;
    }

    public final String readStream(InputStream is) throws IOException {
        // Reads as many bytes as available reports, in a single read call, and decodes them with
        // the platform default charset.
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer, 0, size);
        return new String(buffer);
    }
}
