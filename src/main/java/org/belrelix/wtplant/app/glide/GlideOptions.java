/*
 * Extends Glide's RequestOptions so every chained call returns GlideOptions instead of the base
 * type, letting callers keep chaining on the subclass. The static factories fall into two groups.
 * Most build a fresh GlideOptions, apply one setting and return it. Six parameterless ones (center
 * crop, center inside, circle crop, fit center, no animation, no transformation) lazily build one
 * auto-cloning instance, cache it in a static field and hand out that same object on later calls.
 * Each instance override calls the base method and casts the result back.
 */
package org.belrelix.wtplant.app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideOptions extends RequestOptions {
   /**
    * Lazily filled cache for centerCropTransform(). It stays null until the first call, then holds
    * one shared, auto-cloning instance for the process. The five fields below follow the same
    * pattern for their own factories.
    */
   private static GlideOptions centerCropTransform2;
   private static GlideOptions centerInsideTransform1;
   private static GlideOptions circleCropTransform3;
   private static GlideOptions fitCenterTransform0;
   private static GlideOptions noAnimation5;
   private static GlideOptions noTransformation4;

   /**
    * Applies a single bitmap transformation to a new instance. Unlike the cached factories, every
    * call returns a separate object the caller may go on modifying.
    */
   public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
      return (new GlideOptions()).transform(transformation);
   }

   public static GlideOptions centerCropTransform() {
      // Check-then-create: the first call builds and stores the instance, and every later call
      // skips this block and returns the stored one.
      if (centerCropTransform2 == null) {
         // autoClone() locks the shared instance, so a later modifying call on it works on a copy
         // instead of changing this cached object, which other callers also receive. Without it,
         // one caller's settings would leak into every other user of centerCropTransform().
         centerCropTransform2 = (new GlideOptions()).centerCrop().autoClone();
      }

      return centerCropTransform2;
   }

   public static GlideOptions centerInsideTransform() {
      if (centerInsideTransform1 == null) {
         centerInsideTransform1 = (new GlideOptions()).centerInside().autoClone();
      }

      return centerInsideTransform1;
   }

   public static GlideOptions circleCropTransform() {
      if (circleCropTransform3 == null) {
         circleCropTransform3 = (new GlideOptions()).circleCrop().autoClone();
      }

      return circleCropTransform3;
   }

   /**
    * Sets the resource class to decode into, on a fresh instance.
    */
   public static GlideOptions decodeTypeOf(Class<?> clazz) {
      return (new GlideOptions()).decode(clazz);
   }

   public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
      return (new GlideOptions()).diskCacheStrategy(strategy);
   }

   public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
      return (new GlideOptions()).downsample(strategy);
   }

   public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
      return (new GlideOptions()).encodeFormat(format);
   }

   public static GlideOptions encodeQualityOf(int quality) {
      return (new GlideOptions()).encodeQuality(quality);
   }

   public static GlideOptions errorOf(int id) {
      return (new GlideOptions()).error(id);
   }

   public static GlideOptions errorOf(Drawable drawable) {
      return (new GlideOptions()).error(drawable);
   }

   public static GlideOptions fitCenterTransform() {
      if (fitCenterTransform0 == null) {
         fitCenterTransform0 = (new GlideOptions()).fitCenter().autoClone();
      }

      return fitCenterTransform0;
   }

   public static GlideOptions formatOf(DecodeFormat format) {
      return (new GlideOptions()).format(format);
   }

   /**
    * Selects the video frame to decode. Glide reads the value as a time position in microseconds,
    * so 2_000_000 picks the frame at two seconds.
    */
   public static GlideOptions frameOf(long value) {
      return (new GlideOptions()).frame(value);
   }

   public static GlideOptions noAnimation() {
      if (noAnimation5 == null) {
         noAnimation5 = (new GlideOptions()).dontAnimate().autoClone();
      }

      return noAnimation5;
   }

   public static GlideOptions noTransformation() {
      if (noTransformation4 == null) {
         noTransformation4 = (new GlideOptions()).dontTransform().autoClone();
      }

      return noTransformation4;
   }

   public static <T> GlideOptions option(Option<T> option, T value) {
      return (new GlideOptions()).set(option, value);
   }

   /**
    * One size serves as both width and height, so overrideOf(300) requests a 300 by 300 load, the
    * same as overrideOf(300, 300).
    */
   public static GlideOptions overrideOf(int size) {
      return (new GlideOptions()).override(size);
   }

   public static GlideOptions overrideOf(int width, int height) {
      return (new GlideOptions()).override(width, height);
   }

   public static GlideOptions placeholderOf(int id) {
      return (new GlideOptions()).placeholder(id);
   }

   public static GlideOptions placeholderOf(Drawable drawable) {
      return (new GlideOptions()).placeholder(drawable);
   }

   public static GlideOptions priorityOf(Priority priority) {
      return (new GlideOptions()).priority(priority);
   }

   public static GlideOptions signatureOf(Key signature) {
      return (new GlideOptions()).signature(signature);
   }

   /**
    * The multiplier scales the target's size before loading: 0.5f on a 400 by 300 view loads at
    * 200 by 150. Glide rejects values outside 0 to 1 with an IllegalArgumentException.
    */
   public static GlideOptions sizeMultiplierOf(float value) {
      return (new GlideOptions()).sizeMultiplier(value);
   }

   public static GlideOptions skipMemoryCacheOf(boolean skip) {
      return (new GlideOptions()).skipMemoryCache(skip);
   }

   /**
    * The timeout is in milliseconds and is used by Glide's HTTP loading, so timeoutOf(2500) gives
    * the request two and a half seconds.
    */
   public static GlideOptions timeoutOf(int value) {
      return (new GlideOptions()).timeout(value);
   }

   /**
    * Copies the settings that the given options have set onto this one, with the given options'
    * values winning. The cast back to GlideOptions holds because the base class returns this
    * object or a clone of it.
    */
   @Override
   public GlideOptions apply(BaseRequestOptions<?> options) {
      return (GlideOptions)super.apply(options);
   }

   @Override
   public GlideOptions autoClone() {
      return (GlideOptions)super.autoClone();
   }

   @Override
   public GlideOptions centerCrop() {
      return (GlideOptions)super.centerCrop();
   }

   @Override
   public GlideOptions centerInside() {
      return (GlideOptions)super.centerInside();
   }

   @Override
   public GlideOptions circleCrop() {
      return (GlideOptions)super.circleCrop();
   }

   /**
    * Object cloning keeps the runtime class, so the copy is a GlideOptions and the cast cannot
    * fail.
    */
   @Override
   public GlideOptions clone() {
      return (GlideOptions)super.clone();
   }

   @Override
   public GlideOptions decode(Class<?> clazz) {
      return (GlideOptions)super.decode(clazz);
   }

   @Override
   public GlideOptions disallowHardwareConfig() {
      return (GlideOptions)super.disallowHardwareConfig();
   }

   @Override
   public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
      return (GlideOptions)super.diskCacheStrategy(strategy);
   }

   @Override
   public GlideOptions dontAnimate() {
      return (GlideOptions)super.dontAnimate();
   }

   @Override
   public GlideOptions dontTransform() {
      return (GlideOptions)super.dontTransform();
   }

   @Override
   public GlideOptions downsample(DownsampleStrategy strategy) {
      return (GlideOptions)super.downsample(strategy);
   }

   @Override
   public GlideOptions encodeFormat(Bitmap.CompressFormat format) {
      return (GlideOptions)super.encodeFormat(format);
   }

   @Override
   public GlideOptions encodeQuality(int value) {
      return (GlideOptions)super.encodeQuality(value);
   }

   @Override
   public GlideOptions error(int id) {
      return (GlideOptions)super.error(id);
   }

   @Override
   public GlideOptions error(Drawable drawable) {
      return (GlideOptions)super.error(drawable);
   }

   @Override
   public GlideOptions fallback(int id) {
      return (GlideOptions)super.fallback(id);
   }

   @Override
   public GlideOptions fallback(Drawable drawable) {
      return (GlideOptions)super.fallback(drawable);
   }

   @Override
   public GlideOptions fitCenter() {
      return (GlideOptions)super.fitCenter();
   }

   @Override
   public GlideOptions format(DecodeFormat format) {
      return (GlideOptions)super.format(format);
   }

   @Override
   public GlideOptions frame(long value) {
      return (GlideOptions)super.frame(value);
   }

   /**
    * Locks the instance. Unlike autoClone(), a later modifying call on a locked instance throws
    * instead of cloning.
    */
   @Override
   public GlideOptions lock() {
      return (GlideOptions)super.lock();
   }

   @Override
   public GlideOptions onlyRetrieveFromCache(boolean flag) {
      // When true, the load fails instead of fetching from the source if the resource is not
      // already cached.
      return (GlideOptions)super.onlyRetrieveFromCache(flag);
   }

   @Override
   public GlideOptions optionalCenterCrop() {
      return (GlideOptions)super.optionalCenterCrop();
   }

   @Override
   public GlideOptions optionalCenterInside() {
      return (GlideOptions)super.optionalCenterInside();
   }

   @Override
   public GlideOptions optionalCircleCrop() {
      return (GlideOptions)super.optionalCircleCrop();
   }

   @Override
   public GlideOptions optionalFitCenter() {
      return (GlideOptions)super.optionalFitCenter();
   }

   @Override
   public <Y> GlideOptions optionalTransform(Class<Y> clazz, Transformation<Y> transformation) {
      return (GlideOptions)super.optionalTransform(clazz, transformation);
   }

   @Override
   public GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
      return (GlideOptions)super.optionalTransform(transformation);
   }

   @Override
   public GlideOptions override(int size) {
      return (GlideOptions)super.override(size);
   }

   @Override
   public GlideOptions override(int width, int height) {
      return (GlideOptions)super.override(width, height);
   }

   @Override
   public GlideOptions placeholder(int id) {
      return (GlideOptions)super.placeholder(id);
   }

   @Override
   public GlideOptions placeholder(Drawable drawable) {
      return (GlideOptions)super.placeholder(drawable);
   }

   @Override
   public GlideOptions priority(Priority priority) {
      return (GlideOptions)super.priority(priority);
   }

   @Override
   public <Y> GlideOptions set(Option<Y> option, Y value) {
      return (GlideOptions)super.set(option, value);
   }

   @Override
   public GlideOptions signature(Key key) {
      return (GlideOptions)super.signature(key);
   }

   @Override
   public GlideOptions sizeMultiplier(float sizeMultiplier) {
      return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
   }

   @Override
   public GlideOptions skipMemoryCache(boolean skipCache) {
      return (GlideOptions)super.skipMemoryCache(skipCache);
   }

   @Override
   public GlideOptions theme(Resources.Theme theme) {
      return (GlideOptions)super.theme(theme);
   }

   @Override
   public GlideOptions timeout(int value) {
      return (GlideOptions)super.timeout(value);
   }

   @Override
   public <Y> GlideOptions transform(Class<Y> clazz, Transformation<Y> transformation) {
      return (GlideOptions)super.transform(clazz, transformation);
   }

   @Override
   public GlideOptions transform(Transformation<Bitmap> transformation) {
      return (GlideOptions)super.transform(transformation);
   }

   @Override
   @SafeVarargs
   public final GlideOptions transform(Transformation<Bitmap>... transformations) {
      return (GlideOptions)super.transform(transformations);
   }

   @Override
   @Deprecated
   @SafeVarargs
   public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
      // Mirrors the base class's deprecated varargs method, with the same final requirement for
      // @SafeVarargs.
      return (GlideOptions)super.transforms(transformations);
   }

   @Override
   public GlideOptions useAnimationPool(boolean flag) {
      return (GlideOptions)super.useAnimationPool(flag);
   }

   @Override
   public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(flag);
   }
}
