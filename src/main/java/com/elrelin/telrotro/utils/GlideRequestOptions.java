package com.elrelin.telrotro.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each factory builds a new instance, so the result can be changed further without affecting
     * any other caller.
     */
    public static GlideRequestOptions ofSize(int size){
        return new GlideRequestOptions().H0(size);
    }

    public static GlideRequestOptions ofDimensions(int width, int height) {
        // Width and height are in pixels.
        return new GlideRequestOptions().override(width, height);
    }

    public static GlideRequestOptions ofResourceId(int resourceId) {
        return new GlideRequestOptions().J0(resourceId);
    }

    public static GlideRequestOptions ofDrawable(Drawable drawable) {
        return new GlideRequestOptions().K0(drawable);
    }

    public static GlideRequestOptions ofTransform(load.Transformation<Bitmap> bitmapTransforms) {
        return new GlideRequestOptions().a1(bitmapTransforms);
    }

    public static GlideRequestOptions ofPriority(Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    public static GlideRequestOptions ofDecodeFormat(DecodeFormat decodeFormat) {
        return new GlideRequestOptions().format(decodeFormat);
    }

    /**
     * Glide rejects a multiplier outside 0 to 1. With 0.5, a 200x100 target loads at 100x50.
     */
    public static GlideRequestOptions ofSizeMultiplier(float sizeMultiplier) {
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    public static GlideRequestOptions ofSkipMemoryCache(boolean skipMemoryCache) {
        return new GlideRequestOptions().U0(skipMemoryCache);
    }

    public static GlideRequestOptions ofTimeout(int timeout) {
        return new GlideRequestOptions().W0(timeout);
    }

    /**
     * Frame time is in microseconds: 2000000 picks the frame at 2 seconds.
     */
    public static GlideRequestOptions ofFrameTime(long frameTime) {
        return new GlideRequestOptions().frame(frameTime);
    }

    public static GlideRequestOptions ofDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy) {
        return new GlideRequestOptions().diskCacheStrategy(cacheStrategy);
    }

    /**
     * The value must match the option's type parameter, which the compiler checks.
     */
    public static <T> GlideRequestOptions ofOption(load.Option<T> option, T value) {
        return new GlideRequestOptions().set(option, value);
    }

    public static GlideRequestOptions ofSignature(load.Key signature) {
        return new GlideRequestOptions().signature(signature);
    }

    public static GlideRequestOptions ofResourceClass(Class<?> resourceClass) {
        return new GlideRequestOptions().decode(resourceClass);
    }

    public static GlideRequestOptions ofDownsample(DownsampleStrategy strategy) {
        return new GlideRequestOptions().downsample(strategy);
    }

    public static GlideRequestOptions ofCompressFormat(Bitmap.CompressFormat format) {
        return new GlideRequestOptions().encodeFormat(format);
    }

    public static GlideRequestOptions ofQuality(int quality) {
        return new GlideRequestOptions().C(quality);
    }

    public static GlideRequestOptions ofErrorResource(int errorResourceId) {
        return new GlideRequestOptions().D(errorResourceId);
    }

    public static GlideRequestOptions ofErrorDrawable(Drawable drawable) {
        return new GlideRequestOptions().E(drawable);
    }

    /**
     * Built on the first call and then shared: every caller gets the same object, so clone() it
     * before changing anything. The same holds for the other cached getters below.
     */
    public static GlideRequestOptions cachedOptions0Getter(){
        if(cachedOptions0 == null){
            cachedOptions0 = new GlideRequestOptions().H().g();
        }
        return cachedOptions0;
    }

    /**
     * Stays null until the getter above first runs.
     */
    public static GlideRequestOptions cachedOptions0;

    public static GlideRequestOptions cachedOptions1Getter(){
        if(cachedOptions1 == null){
            cachedOptions1 = new GlideRequestOptions().l().g();
        }
        return cachedOptions1;
    }

    public static GlideRequestOptions cachedOptions1;

    public static GlideRequestOptions cachedOptions2Getter(){
        if(cachedOptions2 == null){
            cachedOptions2 = new GlideRequestOptions().h().g();
        }
        return cachedOptions2;
    }

    public static GlideRequestOptions cachedOptions2;

    public static GlideRequestOptions cachedOptions3Getter(){
        if(cachedOptions3 == null){
            cachedOptions3 = new GlideRequestOptions().n().g();
        }
        return cachedOptions3;
    }

    public static GlideRequestOptions cachedOptions3;

    public static GlideRequestOptions cachedOptions4Getter(){
        if(cachedOptions4 == null){
            cachedOptions4 = new GlideRequestOptions().x().g();
        }
        return cachedOptions4;
    }

    public static GlideRequestOptions cachedOptions4;

    public static GlideRequestOptions cachedOptions5Getter(){
        if(cachedOptions5 == null){
            cachedOptions5 = new GlideRequestOptions().w().g();
        }
        return cachedOptions5;
    }

    public static GlideRequestOptions cachedOptions5;

    /**
     * Each override only narrows the return type, so chained calls keep GlideRequestOptions. The
     * cast holds while the parent returns this instance or a clone of it, since Object.clone keeps
     * the runtime class.
     */
    @Override
    public <Y> GlideRequestOptions F0(Class<Y> clazz, load.Transformation<Y> transformation) {
        return (GlideRequestOptions) super.F0(clazz, transformation);
    }

    @Override
    public GlideRequestOptions G0(load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.G0(transformation);
    }

    @Override
    public GlideRequestOptions H0(int size) {
        return (GlideRequestOptions) super.H0(size);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions J0(int id) {
        return (GlideRequestOptions) super.J0(id);
    }

    @Override
    public GlideRequestOptions K0(Drawable drawable) {
        return (GlideRequestOptions) super.K0(drawable);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @Override
    public <Y> GlideRequestOptions set(load.Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public GlideRequestOptions signature(load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    /**
     * Narrowed so that copies of the shared cached options are still GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions U0(boolean skip) {
        return (GlideRequestOptions) super.U0(skip);
    }

    @Override
    public GlideRequestOptions decode(Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    public GlideRequestOptions theme(Resources.Theme theme) {
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public GlideRequestOptions s() {
        return (GlideRequestOptions) super.s();
    }

    @Override
    public GlideRequestOptions W0(int value) {
        return (GlideRequestOptions) super.W0(value);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public <Y> GlideRequestOptions Y0(Class<Y> clazz, load.Transformation<Y> transformation) {
        return (GlideRequestOptions) super.Y0(clazz, transformation);
    }

    @Override
    public GlideRequestOptions w() {
        return (GlideRequestOptions) super.w();
    }

    @Override
    public GlideRequestOptions a1(load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a1(transformation);
    }

    @Override
    public GlideRequestOptions x() {
        return (GlideRequestOptions) super.x();
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions d1(load.Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.d1(transformations);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions e1(load.Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.e1(transformations);
    }

    @Override
    public GlideRequestOptions f1(boolean flag) {
        return (GlideRequestOptions) super.f1(flag);
    }

    @Override
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    public GlideRequestOptions g1(boolean flag) {
        return (GlideRequestOptions) super.g1(flag);
    }

    @Override
    public GlideRequestOptions C(int value) {
        return (GlideRequestOptions) super.C(value);
    }

    @Override
    public GlideRequestOptions D(int id) {
        return (GlideRequestOptions) super.D(id);
    }

    @Override
    public GlideRequestOptions E(Drawable drawable) {
        return (GlideRequestOptions) super.E(drawable);
    }

    @Override
    public GlideRequestOptions F(int id) {
        return (GlideRequestOptions) super.F(id);
    }

    @Override
    public GlideRequestOptions G(Drawable drawable) {
        return (GlideRequestOptions) super.G(drawable);
    }

    @Override
    public GlideRequestOptions H() {
        return (GlideRequestOptions) super.H();
    }

    @Override
    public GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public GlideRequestOptions frame(long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    @Override
    public GlideRequestOptions w0() {
        return (GlideRequestOptions) super.w0();
    }

    @Override
    public GlideRequestOptions x0(boolean flag) {
        return (GlideRequestOptions) super.x0(flag);
    }

    @Override
    public GlideRequestOptions y0() {
        return (GlideRequestOptions) super.y0();
    }

    @Override
    public GlideRequestOptions z0() {
        return (GlideRequestOptions) super.z0();
    }

    @Override
    public GlideRequestOptions A0() {
        return (GlideRequestOptions) super.A0();
    }

    @Override
    public GlideRequestOptions B0() {
        return (GlideRequestOptions) super.B0();
    }
}
