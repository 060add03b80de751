/*
 * Narrows the return type of the request-building methods inherited from Glide's RequestBuilder to
 * GlideRequestBuilder, so a chain of calls keeps this type from start to finish. Every override
 * but t1 passes its arguments unchanged to the superclass method of the same name and casts the
 * result, adding no behaviour of its own. GlideRequestManager.as creates these builders through
 * the four-argument constructor. t1 makes a File builder from an existing one through the
 * two-argument constructor.
 */
package com.elrelin.telrotro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

import y6.b_2;
import y6.d_2;
import y6.h_2;

/**
 * Each cast to GlideRequestBuilder<TranscodeType> is checked at run time only against the class,
 * not the type argument. It succeeds only when the superclass call returns a GlideRequestBuilder,
 * and throws ClassCastException otherwise.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds a builder for transcodeClass from an existing builder, and t1 uses it to switch to a
     * File result type.
     */
    public GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * GlideRequestManager.as calls this with itself as requestManager.
     */
    public GlideRequestBuilder(
            Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * E1 and h1 both take a RequestListener of the result type but call different superclass
     * methods, so the two must not be swapped.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> E1(
            RequestListener<TranscodeType> transcodeListener) {
        return (GlideRequestBuilder<TranscodeType>) super.E1(transcodeListener);
    }

    /**
     * The load overloads here cover Bitmap, Drawable, Uri, File, Integer, String, URL and byte[],
     * and each keeps the builder's TranscodeType rather than switching it.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Bitmap o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Drawable o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(
            Uri o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(
            File o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    /**
     * An Object model is taken by m in this class, and no load overload here accepts Object.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> m(Object o) {
        return (GlideRequestBuilder<TranscodeType>) super.m(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(
            String o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> load(
            URL o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(byte[] o) {
        return (GlideRequestBuilder<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0() {
        return (GlideRequestBuilder<TranscodeType>) super.w0();
    }

    /**
     * x0, U0, f1 and g1 each take one boolean and forward it unchanged.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> x0(boolean isRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(isRequired);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0() {
        return (GlideRequestBuilder<TranscodeType>) super.y0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0() {
        return (GlideRequestBuilder<TranscodeType>) super.z0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> A0() {
        return (GlideRequestBuilder<TranscodeType>) super.A0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> B0() {
        return (GlideRequestBuilder<TranscodeType>) super.B0();
    }

    /**
     * F0 and Y0 share the same parameters, a resource class and an h_2 for that class, yet call
     * different superclass methods. The generic Y ties class and h_2 together at compile time.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> F0(
            Class<Y> resourceClass, h_2<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.F0(resourceClass, transformation);
    }

    /**
     * G0 and a1 both take an h_2 for Bitmap and likewise go to different superclass methods.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> G0(
            h_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.G0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H0(int size) {
        return (GlideRequestBuilder<TranscodeType>) super.H0(size);
    }

    /**
     * Takes width then height, in that order, and forwards both unchanged, so swapping the
     * arguments swaps the dimensions.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * J0, D and F each take an int, and K0, E and G a Drawable; each goes to its own superclass
     * method.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> J0(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.J0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> K0(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.K0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Y links option and value, so a value not assignable to the option's type argument fails to
     * compile.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(
            d_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S0(
            b_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.S0(signature);
    }

    /**
     * T0 and the deprecated W1 both take a single float and call separate superclass methods.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> T0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.T0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.U0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h1(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.h1(requestListener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    /**
     * t1 relies on this override, because its return type lets t1 return a
     * GlideRequestBuilder<File> with no cast.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(
            BaseRequestOptions<?> o) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(o);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> W1(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.W1(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g() {
        return (GlideRequestBuilder<TranscodeType>) super.g();
    }

    /**
     * X1 takes one builder, while the thumbnail overloads take a List or varargs of builders.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> X1(
            RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.X1(thumbnailRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h() {
        return (GlideRequestBuilder<TranscodeType>) super.h();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(
            List<RequestBuilder<TranscodeType>> requests) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> thumbnail(
            RequestBuilder<TranscodeType>... builders) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(builders);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n() {
        return (GlideRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W0(int duration) {
        return (GlideRequestBuilder<TranscodeType>) super.W0(duration);
    }

    /**
     * Declaring Cloneable on this class lets Object.clone copy it, if the superclass clone ends
     * there, instead of throwing CloneNotSupportedException.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> Y0(
            Class<Y> resourceClass, h_2<Y> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.Y0(resourceClass, transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(
            Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a1(
            h_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a1(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s() {
        return (GlideRequestBuilder<TranscodeType>) super.s();
    }

    /**
     * d1 and the deprecated e1 take a varargs array of Bitmap h_2 values, and a call with no
     * arguments passes a zero-length array to the superclass.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> d1(
            h_2<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.d1(transformations);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(
            DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @Deprecated
    public GlideRequestBuilder<TranscodeType> e1(
            h_2<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.e1(transformations);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w() {
        return (GlideRequestBuilder<TranscodeType>) super.w();
    }

    /**
     * The ? super TranscodeType bound accepts transition options written for any supertype of the
     * result type.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> x() {
        return (GlideRequestBuilder<TranscodeType>) super.x();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f1(boolean isEnabled) {
        return (GlideRequestBuilder<TranscodeType>) super.f1(isEnabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(
            DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g1(boolean retrieveOnly) {
        return (GlideRequestBuilder<TranscodeType>) super.g1(retrieveOnly);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> encodeFormat(
        Bitmap.CompressFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> C(int quality) {
        return (GlideRequestBuilder<TranscodeType>) super.C(quality);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.D(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E(
            Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.E(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r1(
            RequestBuilder<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.r1(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s1(
            Object cacheKey) {
        return (GlideRequestBuilder<TranscodeType>) super.s1(cacheKey);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> F(int id) {
        return (GlideRequestBuilder<TranscodeType>) super.F(id);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> G(
            Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.G(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> H() {
        return (GlideRequestBuilder<TranscodeType>) super.H();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (GlideRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * frame takes a long, so values beyond the int range pass through without narrowing.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Unlike the other overrides it casts nothing. It wraps this builder in a new
     * GlideRequestBuilder<File> via the two-argument constructor, then applies the superclass's
     * static j0 through the apply override above, whose return type already matches. The builder
     * this is called on serves as the source but isn't the one returned.
     */
    @Override
    public GlideRequestBuilder<File> t1() {
        return new GlideRequestBuilder<>(File.class, this)
                .apply(RequestBuilder.j0);
    }
}
