/*
 * Static helpers that forward to c_2. They guard replacement of the value in c_2.o with a lock on
 * c_2.class and cast the results of the with calls to GlideRequests. The private constructor keeps
 * the class from being instantiated.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.GeneratedAppGlideModule;

import h.d.a.c_2;
import h.d.a.d;

import java.io.File;
import java.util.Objects;

@SuppressWarnings("deprecation")
public final class GlideApp {
	private GlideApp() {}

	/**
	 * The one-argument form uses the fixed cache name image_manager_disk_cache; the other lets
	 * callers choose the name.
	 */
	public static File getPhotoCacheDir(Context context) { return c_2.d(context, "image_manager_disk_cache"); }

	public static File getPhotoCacheDir(Context context, String cacheName) { return c_2.d(context, cacheName); }

	/**
	 * The module is fetched before the lock is taken. The check of c_2.o, the call to c_2.g and
	 * the call to c_2.f then run under the c_2.class lock, so concurrent init calls from here
	 * cannot interleave.
	 */
	public static void init(Context context, d builder) {
		GeneratedAppGlideModule module = c_2.b(context);
		synchronized (c_2.class) {
			// Tear down any existing instance before building a new one.
			if (c_2.o != null) {
				c_2.g();
			}
			c_2.f(context, builder, module);
		}
	}

	/**
	 * Stores a caller-built instance in c_2.o, calling c_2.g first whenever a value is already
	 * present, under the same lock as the other init.
	 */
	public static void init(c_2 glide) {
		synchronized (c_2.class) {
			if (c_2.o != null) {
				c_2.g();
			}
			c_2.o = glide;
		}
	}

	/**
	 * Unlike both init methods, this calls c_2.g without taking the lock and without checking
	 * c_2.o.
	 */
	public static void tearDown() { c_2.g(); }

	public static c_2 get(Context context) { return c_2.a(context); }

	public static GlideRequests with(Context context) { return (GlideRequests) c_2.j(context); }

	/**
	 * A null activity throws NullPointerException with the explanatory message before c_2.a is
	 * reached.
	 */
	public static GlideRequests with(Activity activity) {
		Objects.requireNonNull(activity,
				"You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
		return (GlideRequests) c_2.a(activity).l.e(activity);
	}

	public static GlideRequests with(g.o.b.d activity) {
		Objects.requireNonNull(activity,
				"You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
		return (GlideRequests) c_2.a(activity).l.i(activity);
	}

	/**
	 * The framework Fragment overload passes getActivity() to c_2.e, while the androidx overload
	 * below passes getContext().
	 */
	public static GlideRequests with(Fragment fragment) { return (GlideRequests) c_2.e(fragment.getActivity()).f(fragment); }

	public static GlideRequests with(androidx.fragment.app.Fragment fragment) { return (GlideRequests) c_2.e(fragment.getContext()).h(fragment); }

	public static GlideRequests with(@NonNull View view) { return (GlideRequests) c_2.k(view); }
}
