/*
 * Sets up Glide for the whole app: every request defaults to 32-bit ARGB_8888 decoding, and
 * Firebase StorageReference models load as InputStreams through FirebaseImageLoader.
 */
package com.elrelin.telrotro.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

import com.bumptech.glide.module.AppGlideModule;
import imageloader.FirebaseImageLoader;

public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(createRequestOptions());
    }

    public final RequestOptions createRequestOptions(){
        return new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append adds this loader after any loaders already registered for StorageReference rather
        // than replacing them.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }

    /**
     * Returning false skips Glide's scan of the manifest for declared modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
