/*
 * Request options that extend h_2 and keep the GlideOptions type through chained calls. Each
 * static factory ending in Of starts from a new instance and applies one setting. The transform
 * and animation shortcuts build one instance on first use and keep it in a static field. The
 * instance overrides call the superclass and cast the result back, so a chain such as
 * placeholderOf(id).override(100, 100).circleCrop() stays typed as GlideOptions. The casts rely on
 * the superclass returning a GlideOptions object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import h.d.a.f_2;
import h.d.a.n.b;
import h.d.a.n.o_2;
import h.d.a.n.t;
import h.d.a.n.v.k_2;
import h.d.a.n.x.c.m_2;
import h.d.a.r.a;
import h.d.a.r.h_2;

public final class GlideOptions extends h_2 {
	/**
	 * Generic entry point for any option key. value must match the key's type parameter T, which
	 * the compiler enforces through o_2<T>.
	 */
	@SuppressLint("CheckResult")
	@SuppressWarnings("unchecked")
	@NonNull
	@CheckResult
	public static <T> GlideOptions option(@NonNull o_2<T> option, @NonNull T value) {
		return new GlideOptions().set(option, value);
	}

	/**
	 * Each factory from here on creates a fresh instance, so options returned by one call never
	 * share state with those returned by another.
	 */
	@NonNull
	@CheckResult
	public static GlideOptions diskCacheStrategyOf(@NonNull k_2 diskCacheStrategy) {
		return new GlideOptions().diskCacheStrategy(diskCacheStrategy);
	}

	@NonNull
	@CheckResult
	public static GlideOptions priorityOf(@NonNull f_2 priority) {
		return new GlideOptions().priority(priority);
	}

	@NonNull
	@CheckResult
	public static GlideOptions placeholderOf(Drawable drawable) {
		return new GlideOptions().placeholder(drawable);
	}

	@NonNull
	@CheckResult
	public static GlideOptions placeholderOf(int placeholderId) {
		return new GlideOptions().placeholder(placeholderId);
	}

	@NonNull
	@CheckResult
	public static GlideOptions errorOf(Drawable drawable) {
		return new GlideOptions().error(drawable);
	}

	@NonNull
	@CheckResult
	public static GlideOptions errorOf(int errorId) {
		return new GlideOptions().error(errorId);
	}

	/**
	 * Passing false still yields a new instance with the flag explicitly set to false.
	 */
	@NonNull
	@CheckResult
	public static GlideOptions skipMemoryCacheOf(boolean skipMemoryCache) {
		return new GlideOptions().skipMemoryCache(skipMemoryCache);
	}

	@NonNull
	@CheckResult
	public static GlideOptions overrideOf(int width, int height) {
		return new GlideOptions().override(width, height);
	}

	@NonNull
	@CheckResult
	public static GlideOptions overrideOf(int size) {
		return new GlideOptions().override(size);
	}

	@NonNull
	@CheckResult
	public static GlideOptions signatureOf(@NonNull h.d.a.n.m_2 signature) {
		return new GlideOptions().signature(signature);
	}

	/**
	 * The 0.0 to 1.0 range is only an annotation that lint checks; at runtime any float is
	 * forwarded to the superclass as is.
	 */
	@NonNull
	@CheckResult
	public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
		return new GlideOptions().sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@CheckResult
	public static GlideOptions decodeTypeOf(@NonNull Class<?> decodeType) {
		return new GlideOptions().decode(decodeType);
	}

	@NonNull
	@CheckResult
	public static GlideOptions formatOf(@NonNull b format) {
		return new GlideOptions().format(format);
	}

	/**
	 * IntRange(from = 0) only lets lint flag negative values; at runtime the long is forwarded
	 * unchanged.
	 */
	@NonNull
	@CheckResult
	public static GlideOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
		return new GlideOptions().frame(frameTimeMicros);
	}

	@NonNull
	@CheckResult
	public static GlideOptions downsampleOf(@NonNull m_2 downsampleStrategy) {
		return new GlideOptions().downsample(downsampleStrategy);
	}

	@NonNull
	@CheckResult
	public static GlideOptions timeoutOf(int value) {
		return new GlideOptions().timeout(value);
	}

	/**
	 * The int is forwarded with no range check in this class; any limits are up to the superclass.
	 */
	@NonNull
	@CheckResult
	public static GlideOptions encodeQualityOf(int value) {
		return new GlideOptions().encodeQuality(value);
	}

	@NonNull
	@CheckResult
	public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat format) {
		return new GlideOptions().encodeFormat(format);
	}

	/**
	 * Created on the first centerInsideTransform call and returned to every later caller, so all
	 * callers share this one object.
	 */
	@SuppressLint("CheckResult")
	private static GlideOptions centerInsideOptions;

	@NonNull
	@CheckResult
	public static GlideOptions centerInsideTransform() {
		if (centerInsideOptions == null) {
			// The object is fully configured, including autoClone, before it is assigned, so the
			// field never holds a partly built instance from this thread.
			centerInsideOptions = new GlideOptions().centerInside().autoClone();
		}

		return centerInsideOptions;
	}

	/**
	 * Each cached shortcut has its own field, so calling centerCropTransform never creates or
	 * touches the centerInside instance.
	 */
	@SuppressLint("CheckResult")
	private static GlideOptions centerCropOptions;

	@NonNull
	@CheckResult
	public static GlideOptions centerCropTransform() {
		if (centerCropOptions == null) {
			centerCropOptions = new GlideOptions().centerCrop().autoClone();
		}

		return centerCropOptions;
	}

	@SuppressLint("CheckResult")
	private static GlideOptions fitCenterOptions;

	@NonNull
	@CheckResult
	public static GlideOptions fitCenterTransform() {
		if (fitCenterOptions == null) {
			fitCenterOptions = new GlideOptions().fitCenter().autoClone();
		}

		return fitCenterOptions;
	}

	@SuppressLint("CheckResult")
	private static GlideOptions circleCropOptions;

	@NonNull
	@CheckResult
	public static GlideOptions circleCropTransform() {
		if (circleCropOptions == null) {
			circleCropOptions = new GlideOptions().circleCrop().autoClone();
		}

		return circleCropOptions;
	}

	/**
	 * Not cached, because the result depends on the transformation passed in; each call returns a
	 * new instance.
	 */
	@NonNull
	@CheckResult
	public static GlideOptions bitmapTransform(@NonNull t<Bitmap> transformation) {
		return new GlideOptions().transform(transformation);
	}

	@SuppressLint("CheckResult")
	private static GlideOptions noTransformationOptions;

	@NonNull
	@CheckResult
	public static GlideOptions noTransformation() {
		if (noTransformationOptions == null) {
			noTransformationOptions = new GlideOptions().dontTransform().autoClone();
		}

		return noTransformationOptions;
	}

	@SuppressLint("CheckResult")
	private static GlideOptions noAnimationOptions;

	@NonNull
	@CheckResult
	public static GlideOptions noAnimation() {
		if (noAnimationOptions == null) {
			noAnimationOptions = new GlideOptions().dontAnimate().autoClone();
		}

		return noAnimationOptions;
	}

	/**
	 * Accepts any a<?>, not only GlideOptions, and returns the superclass result narrowed to
	 * GlideOptions.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideOptions apply(@NonNull a<?> other) {
		return (GlideOptions) super.apply(other);
	}

	/**
	 * Overrides from here on only narrow the return type. Each one calls the superclass method of
	 * the same name with its arguments unchanged.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
		return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions useAnimationPool(boolean flag) {
		return (GlideOptions) super.useAnimationPool(flag);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions onlyRetrieveFromCache(boolean flag) {
		return (GlideOptions) super.onlyRetrieveFromCache(flag);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions diskCacheStrategy(@NonNull k_2 strategy) {
		return (GlideOptions) super.diskCacheStrategy(strategy);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions priority(@NonNull f_2 priority) {
		return (GlideOptions) super.priority(priority);
	}

	/**
	 * Each of placeholder, fallback and error comes in two overloads: one takes a Drawable and the
	 * other takes an int ID.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideOptions placeholder(Drawable drawable) {
		return (GlideOptions) super.placeholder(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions placeholder(int id) {
		return (GlideOptions) super.placeholder(id);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions fallback(Drawable drawable) {
		return (GlideOptions) super.fallback(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions fallback(int id) {
		return (GlideOptions) super.fallback(id);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions error(Drawable drawable) {
		return (GlideOptions) super.error(drawable);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions error(int id) {
		return (GlideOptions) super.error(id);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions theme(Resources.Theme theme) {
		return (GlideOptions) super.theme(theme);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
		return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions override(int width, int height) {
		return (GlideOptions) super.override(width, height);
	}

	/**
	 * The single-size form goes to the superclass's own override(int); this class does not rewrite
	 * it as override(size, size).
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideOptions override(int size) {
		return (GlideOptions) super.override(size);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions signature(@NonNull h.d.a.n.m_2 key) {
		return (GlideOptions) super.signature(key);
	}

	/**
	 * Narrows clone to GlideOptions; the cast requires super.clone() to produce an object of this
	 * runtime class.
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideOptions clone() {
		return (GlideOptions) super.clone();
	}

	@NonNull
	@Override
	@CheckResult
	public <T> GlideOptions set(@NonNull o_2<T> option, @NonNull T value) {
		return (GlideOptions) super.set(option, value);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions decode(@NonNull Class<?> resourceClass) {
		return (GlideOptions) super.decode(resourceClass);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
		return (GlideOptions) super.encodeFormat(format);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions encodeQuality(int value) {
		return (GlideOptions) super.encodeQuality(value);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
		return (GlideOptions) super.frame(frameTimeMicros);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions format(@NonNull b format) {
		return (GlideOptions) super.format(format);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions disallowHardwareConfig() {
		return (GlideOptions) super.disallowHardwareConfig();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions downsample(@NonNull m_2 strategy) {
		return (GlideOptions) super.downsample(strategy);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions timeout(int value) {
		return (GlideOptions) super.timeout(value);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions optionalCenterCrop() {
		return (GlideOptions) super.optionalCenterCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions centerCrop() {
		return (GlideOptions) super.centerCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions optionalFitCenter() {
		return (GlideOptions) super.optionalFitCenter();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions fitCenter() {
		return (GlideOptions) super.fitCenter();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions optionalCenterInside() {
		return (GlideOptions) super.optionalCenterInside();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions centerInside() {
		return (GlideOptions) super.centerInside();
	}

	@NonNull
	@CheckResult
	@Override
	public GlideOptions optionalCircleCrop() {
		return (GlideOptions) super.optionalCircleCrop();
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions circleCrop() {
		return (GlideOptions) super.circleCrop();
	}

	@NonNull
	@Override
	@CheckResult
	@SafeVarargs
	public final GlideOptions transform(@NonNull t<Bitmap>... transformations) {
		return (GlideOptions) super.transform(transformations);
	}

	/**
	 * A single argument selects this overload rather than the varargs one, since Java resolves
	 * fixed-arity matches before varargs.
	 */
	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings("unchecked")
	public GlideOptions transform(@NonNull t<Bitmap> transformation) {
		return (GlideOptions) super.transform(transformation);
	}

	/**
	 * resourceClass and transformation share the type T, so the compiler rejects a transformation
	 * paired with a class of another type.
	 */
	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings("unchecked")
	public <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
	                                          @NonNull t<T> transformation) {
		return (GlideOptions) super.optionalTransform(resourceClass, transformation);
	}

	@NonNull
	@Override
	@CheckResult
	public <T> GlideOptions transform(@NonNull Class<T> resourceClass, @NonNull t<T> transformation) {
		return (GlideOptions) super.transform(resourceClass, transformation);
	}

	/**
	 * dontTransform, dontAnimate, lock and autoClone carry no CheckResult, so lint does not flag
	 * callers that ignore their return value.
	 */
	@NonNull
	@Override
	public GlideOptions dontTransform() {
		return (GlideOptions) super.dontTransform();
	}

	@NonNull
	@Override
	@CheckResult
	@SafeVarargs
	@SuppressWarnings("unchecked")
	// Use of varargs lead to a safe unchecked warning here.
	public final GlideOptions transforms(@NonNull t<Bitmap>... transformations) {
		return (GlideOptions) super.transforms(transformations);
	}

	@NonNull
	@Override
	@CheckResult
	public GlideOptions optionalTransform(@NonNull t<Bitmap> transformation) {
		return (GlideOptions) super.optionalTransform(transformation);
	}

	@NonNull
	@Override
	public GlideOptions dontAnimate() {
		return (GlideOptions) super.dontAnimate();
	}

	@NonNull
	@Override
	public GlideOptions lock() {
		return (GlideOptions) super.lock();
	}

	@NonNull
	@Override
	public GlideOptions autoClone() {
		return (GlideOptions) super.autoClone();
	}
}
