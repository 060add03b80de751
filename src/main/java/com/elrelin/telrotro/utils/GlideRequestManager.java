/*
 * Extends Glide's RequestManager so the request builders it creates are GlideRequestBuilder
 * instances and plain request options get wrapped in GlideRequestOptions before the superclass
 * sees them. The asBitmap, asDrawable, asFile, asGif, download and load overrides only narrow the
 * superclass results. The manager-returning overrides cast super's result back to
 * GlideRequestManager so calls can be chained.
 */
package com.elrelin.telrotro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;


/**
 * Every builder this manager hands out is a GlideRequestBuilder, because as creates one directly.
 * The casts in asBitmap, asDrawable, asFile, asGif, download, downloadOnly and the load methods
 * rely on the superclass building its requests through as.
 */
public class GlideRequestManager extends RequestManager {

	/**
	 * Options already of type GlideRequestOptions pass through as they are. Any other
	 * RequestOptions are applied onto a fresh GlideRequestOptions, so the superclass receives a
	 * new object rather than the caller's.
	 */
	@Override
	public void setRequestOptions(RequestOptions requestOptions) {
		if (requestOptions instanceof GlideRequestOptions) {
			super.setRequestOptions(requestOptions);
		} else {
			super.setRequestOptions(new GlideRequestOptions().apply(
					requestOptions));
		}
	}

	/**
	 * Takes the same four arguments as RequestManager and forwards them unchanged.
	 */
	public GlideRequestManager(
		Glide glide,
		Lifecycle lifecycle,
		RequestManagerTreeNode requestManagerTreeNode,
		Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

	/**
	 * Not synchronized, unlike the option setters below, and its cast only holds if super returns
	 * this manager.
	 */
	@Override
	public GlideRequestManager addDefaultRequestListener(
		RequestListener<Object> requestListener) {
		return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
	}

	/**
	 * synchronized is not inherited in Java, so this override takes the manager's lock itself; the
	 * same holds for clearOnStop and setDefaultRequestOptions.
	 */
	@Override
	public synchronized GlideRequestManager applyDefaultRequestOptions(
			RequestOptions options) {
		return (GlideRequestManager) super.applyDefaultRequestOptions(options);
	}

	@Override
	public <ResourceType> GlideRequestBuilder<ResourceType> as(
		Class<ResourceType> resourceClass) {
		// Not delegating to super.as is what makes the builder the subclass type. glide and
		// context go through unchanged.
		return new GlideRequestBuilder<>(glide, this, resourceClass, context);
	}

	@Override
	public GlideRequestBuilder<Bitmap> asBitmap() {
		return (GlideRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	public GlideRequestBuilder<Drawable> asDrawable() {
		return (GlideRequestBuilder<Drawable>) super.asDrawable();
	}

	@Override
	public GlideRequestBuilder<File> asFile() {
		return (GlideRequestBuilder<File>) super.asFile();
	}

	@Override
	public GlideRequestBuilder<GifDrawable>
				asGif() {
		return (GlideRequestBuilder<GifDrawable>)
				super.asGif();
	}

	@Override
	public synchronized GlideRequestManager clearOnStop() {
		return (GlideRequestManager) super.clearOnStop();
	}

	/**
	 * download takes any model and, like downloadOnly and asFile, yields a File builder.
	 */
	@Override
	public GlideRequestBuilder<File> download(
			Object model) {
		return (GlideRequestBuilder<File>) super.download(model);
	}

	@Override
	public GlideRequestBuilder<File> downloadOnly() {
		return (GlideRequestBuilder<File>) super.downloadOnly();
	}

	/**
	 * Every load overload here yields a Drawable builder, whatever the model type, from Bitmap to
	 * byte[].
	 */
	@Override
	public GlideRequestBuilder<Drawable> load(Bitmap o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public GlideRequestBuilder<Drawable> load(
		Drawable o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public GlideRequestBuilder<Drawable> load(Uri o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public GlideRequestBuilder<Drawable> load(File o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public GlideRequestBuilder<Drawable> load(
		Integer o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	/**
	 * load(Object) catches models that none of the typed overloads take.
	 */
	@Override
	public GlideRequestBuilder<Drawable> load(Object o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public GlideRequestBuilder<Drawable> load(String o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Deprecated
	@Override
	public GlideRequestBuilder<Drawable> load(URL o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public GlideRequestBuilder<Drawable> load(byte[] o) {
		return (GlideRequestBuilder<Drawable>) super.load(o);
	}

	@Override
	public synchronized GlideRequestManager setDefaultRequestOptions(RequestOptions options) {
		return (GlideRequestManager) super.setDefaultRequestOptions(options);
	}
}
