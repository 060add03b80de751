package com.elrelin.telrotro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

import l7.j_2;
import l7.q_2;

/**
 * Every builder this manager hands out is a GlideRequestBuilder, because as creates one directly.
 * The casts in t, u, v, w, B, C and the load methods rely on the superclass building its requests
 * through as.
 */
public class GlideRequestManager extends RequestManager {

	/**
	 * Stored options are always a GlideRequestOptions. Plain RequestOptions are copied into a new
	 * one via apply, while an existing GlideRequestOptions passes through unchanged.
	 */
	@Override
	public void Y(RequestOptions requestOptions) {
		if (requestOptions instanceof GlideRequestOptions) {
			super.Y(requestOptions);
		} else {
			super.Y(new GlideRequestOptions().apply(
					requestOptions));
		}
	}

	public GlideRequestManager(
		Glide glide,
		j_2 lifecycle,
		q_2 requestManagerTreeNode,
		Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

	@Override
	public GlideRequestManager addDefaultRequestListener(
		RequestListener<Object> requestListener) {
		return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
	}

	/**
	 * synchronized is not inherited, so it is repeated here to keep the superclass's locking.
	 */
	@Override
	public synchronized GlideRequestManager r(
			RequestOptions options) {
		return (GlideRequestManager) super.r(options);
	}

	@Override
	public <ResourceType> GlideRequestBuilder<ResourceType> as(
		Class<ResourceType> resourceClass) {
		// Not delegating to super.as is what makes the builder the subclass type. a and b go
		// through unchanged.
		return new GlideRequestBuilder<>(a, this, resourceClass, b);
	}

	@Override
	public GlideRequestBuilder<Bitmap> t() {
		return (GlideRequestBuilder<Bitmap>) super.t();
	}

	@Override
	public GlideRequestBuilder<Drawable> u() {
		return (GlideRequestBuilder<Drawable>) super.u();
	}

	@Override
	public GlideRequestBuilder<File> v() {
		return (GlideRequestBuilder<File>) super.v();
	}

	@Override
	public GlideRequestBuilder<j7.c_2>
				w() {
		return (GlideRequestBuilder<j7.c_2>)
				super.w();
	}

	@Override
	public synchronized GlideRequestManager z() {
		return (GlideRequestManager) super.z();
	}

	@Override
	public GlideRequestBuilder<File> B(
			Object model) {
		return (GlideRequestBuilder<File>) super.B(model);
	}

	@Override
	public GlideRequestBuilder<File> C() {
		return (GlideRequestBuilder<File>) super.C();
	}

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

	@Override
	public GlideRequestBuilder<Drawable> m(Object o) {
		return (GlideRequestBuilder<Drawable>) super.m(o);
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
	public synchronized GlideRequestManager W(RequestOptions options) {
		return (GlideRequestManager) super.W(options);
	}
}
