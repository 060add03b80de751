/*
 * Extends Glide's RequestOptions so that every chained builder call is declared to return
 * GlideRequestOptions, which keeps the subclass type through a whole chain instead of falling back
 * to the base type. Static factory methods each create a new instance and apply one setting to it.
 * The transform and no-animation helpers instead build one shared instance per setting on first
 * use, keep it in a static field and mark it auto-clone so that later calls on it work on copies.
 * Each override only calls the parent method and casts its result.
 */
package com.elrelin.telrotro.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls keep returning this type.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Uses one value as both target width and height, so ofSize(200) requests a 200 by 200 pixel
     * result.
     */
    public static GlideRequestOptions ofSize(int size){
        return new GlideRequestOptions().override(size);
    }

    /**
     * Width and height are set separately, so ofDimensions(300, 150) asks Glide for a 300 by 150
     * pixel result rather than one sized to the target view.
     */
    public static GlideRequestOptions ofDimensions(int width, int height) {
        return new GlideRequestOptions().override(width, height);
    }

    /**
     * Shows the drawable resource with this ID while the load is in progress; this form and the
     * Drawable form below fill the same placeholder slot, and whichever is applied last wins.
     */
    public static GlideRequestOptions ofResourceId(int resourceId) {
        return new GlideRequestOptions().placeholder(resourceId);
    }

    public static GlideRequestOptions ofDrawable(Drawable drawable) {
        return new GlideRequestOptions().placeholder(drawable);
    }

    /**
     * Applies a single Bitmap transformation; unlike the cached helpers below, each call builds a
     * new instance.
     */
    public static GlideRequestOptions ofTransform(Transformation<Bitmap> bitmapTransforms) {
        return new GlideRequestOptions().transform(bitmapTransforms);
    }

    public static GlideRequestOptions ofPriority(Priority priority) {
        return new GlideRequestOptions().priority(priority);
    }

    public static GlideRequestOptions ofDecodeFormat(DecodeFormat decodeFormat) {
        return new GlideRequestOptions().format(decodeFormat);
    }

    /**
     * Glide accepts only multipliers from 0 to 1 and throws IllegalArgumentException otherwise;
     * 0.5 loads the image at half the target size.
     */
    public static GlideRequestOptions ofSizeMultiplier(float sizeMultiplier) {
        return new GlideRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    public static GlideRequestOptions ofSkipMemoryCache(boolean skipMemoryCache) {
        return new GlideRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * The value is passed through as the load timeout, in milliseconds.
     */
    public static GlideRequestOptions ofTimeout(int timeout) {
        return new GlideRequestOptions().timeout(timeout);
    }

    /**
     * Selects the video frame to decode at this time position, in microseconds.
     */
    public static GlideRequestOptions ofFrameTime(long frameTime) {
        return new GlideRequestOptions().frame(frameTime);
    }

    public static GlideRequestOptions ofDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy) {
        return new GlideRequestOptions().diskCacheStrategy(cacheStrategy);
    }

    /**
     * The shared type parameter makes the value's type match the option's type at compile time.
     */
    public static <T> GlideRequestOptions ofOption(Option<T> option, T value) {
        return new GlideRequestOptions().set(option, value);
    }

    public static GlideRequestOptions ofSignature(Key signature) {
        return new GlideRequestOptions().signature(signature);
    }

    /**
     * Sets the resource class that the request must decode to.
     */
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
        return new GlideRequestOptions().encodeQuality(quality);
    }

    /**
     * Shown when the load fails; this form and the Drawable form below fill the same error slot.
     */
    public static GlideRequestOptions ofErrorResource(int errorResourceId) {
        return new GlideRequestOptions().error(errorResourceId);
    }

    public static GlideRequestOptions ofErrorDrawable(Drawable drawable) {
        return new GlideRequestOptions().error(drawable);
    }

    /**
     * Builds the shared instance on the first call and returns that same object afterwards.
     * Because autoClone is applied, any further builder call on the returned object works on a
     * copy, so a caller chaining more settings from it cannot change what the next caller
     * receives.
     */
    public static GlideRequestOptions fitCenterTransform(){
        if(cachedFitCenter == null){
            cachedFitCenter = new GlideRequestOptions().fitCenter().autoClone();
        }
        return cachedFitCenter;
    }

    /**
     * Stays null until fitCenterTransform first runs. Because the field is public, any code that
     * assigns it directly changes what that method returns.
     */
    public static GlideRequestOptions cachedFitCenter;

    public static GlideRequestOptions centerInsideTransform(){
        if(cachedCenterInside == null){
            cachedCenterInside = new GlideRequestOptions().centerInside().autoClone();
        }
        return cachedCenterInside;
    }

    public static GlideRequestOptions cachedCenterInside;

    public static GlideRequestOptions centerCropTransform(){
        if(cachedCenterCrop == null){
            cachedCenterCrop = new GlideRequestOptions().centerCrop().autoClone();
        }
        return cachedCenterCrop;
    }

    public static GlideRequestOptions cachedCenterCrop;

    public static GlideRequestOptions circleCropTransform(){
        if(cachedCircleCrop == null){
            cachedCircleCrop = new GlideRequestOptions().circleCrop().autoClone();
        }
        return cachedCircleCrop;
    }

    public static GlideRequestOptions cachedCircleCrop;

    public static GlideRequestOptions noTransformation(){
        if(cachedNoTransformation == null){
            cachedNoTransformation = new GlideRequestOptions().dontTransform().autoClone();
        }
        return cachedNoTransformation;
    }

    public static GlideRequestOptions cachedNoTransformation;

    /**
     * Uses the same lazy shared-instance pattern, here turning off Glide's transition animation
     * for every request that uses the result.
     */
    public static GlideRequestOptions noAnimation(){
        if(cachedNoAnimation == null){
            cachedNoAnimation = new GlideRequestOptions().dontAnimate().autoClone();
        }
        return cachedNoAnimation;
    }

    public static GlideRequestOptions cachedNoAnimation;

    /**
     * The cast holds because the parent method returns either this instance or, when auto-clone is
     * on, a clone of it, and the clone keeps the GlideRequestOptions runtime class. The same
     * reasoning covers every override below.
     */
    @Override
    public <Y> GlideRequestOptions optionalTransform(Class<Y> clazz, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(clazz, transformation);
    }

    @Override
    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public GlideRequestOptions override(int size) {
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions placeholder(int id) {
        return (GlideRequestOptions) super.placeholder(id);
    }

    @Override
    public GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * Copies the settings made in the given options onto this one; any setting the other object
     * leaves unset keeps its current value here.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * Turns on auto-clone and locks this instance. From then on, each modifying call returns a
     * modified copy and leaves this object as it was, which the cached helpers above depend on.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    /**
     * The copy comes back unlocked and without auto-clone, so it can be changed freely even when
     * taken from one of the shared cached instances.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        return (GlideRequestOptions) super.skipMemoryCache(skip);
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
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequestOptions timeout(int value) {
        return (GlideRequestOptions) super.timeout(value);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public <Y> GlideRequestOptions transform(Class<Y> clazz, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(clazz, transformation);
    }

    @Override
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideRequestOptions encodeQuality(int value) {
        return (GlideRequestOptions) super.encodeQuality(value);
    }

    @Override
    public GlideRequestOptions error(int id) {
        return (GlideRequestOptions) super.error(id);
    }

    @Override
    public GlideRequestOptions error(Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public GlideRequestOptions fallback(int id) {
        return (GlideRequestOptions) super.fallback(id);
    }

    @Override
    public GlideRequestOptions fallback(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public GlideRequestOptions format(DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public GlideRequestOptions frame(long value) {
        return (GlideRequestOptions) super.frame(value);
    }

    /**
     * After locking, a modifying call throws IllegalStateException unless auto-clone is also on,
     * in which case it works on a copy.
     */
    @Override
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }
}
