/*
 * Static entry points that forward to Glide. The with() overloads obtain a request manager for an
 * activity, fragment, context or view and cast it to GlideRequests. getPhotoCacheDir resolves disk
 * cache folders, and the init and tearDown methods replace or clear the process-wide Glide
 * singleton. Each init holds the Glide class lock while it tears down any existing instance and
 * installs the new one.
 */
package org.belrelix.wtplant.app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.util.Util;

import java.io.File;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

public final class GlideApp {
   public static Glide get(Context context) {
      return Glide.get(context);
   }

   public static File getPhotoCacheDir(Context context) {
      return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
   }

   public static File getPhotoCacheDir(Context context, String cacheName) {
      return Glide.getPhotoCacheDir(context, cacheName);
   }

   public static GlideRequests with(Activity activity) {
      return (GlideRequests)Glide.getRetriever(activity).get(activity);
   }

   @Deprecated
   public static GlideRequests with(Fragment fragment) {
      // The retriever is found through the fragment's host activity, while the returned manager is
      // tied to the fragment itself.
      return (GlideRequests)Glide.getRetriever(fragment.getActivity()).get(fragment);
   }

   public static GlideRequests with(Context context) {
      return (GlideRequests)Glide.getRetriever(context).get(context);
   }

   public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
      return (GlideRequests)Glide.getRetriever(fragment.getContext()).get(fragment);
   }

   public static GlideRequests with(FragmentActivity activity) {
      return (GlideRequests)Glide.getRetriever(activity).get(activity);
   }

   public static GlideRequests with(View view) {
      return (GlideRequests)Glide.with(view);
   }

   @Deprecated
   @SuppressLint("VisibleForTests")
   public static void init(Glide glide) {
      synchronized (Glide.class) {
         // Replace any existing instance
         if (Glide.glide != null) {
            // Tearing down releases the old instance before the field is overwritten. Holding the
            // Glide class lock keeps another thread from seeing or creating an instance between
            // the two steps.
            Glide.tearDown();
         }
         Glide.glide = glide;
      }
   }

   @SuppressLint("VisibleForTests")
   public static void init(Context context, GlideBuilder builder) {
      // Annotation-generated modules are looked up before taking the lock, so only the teardown
      // and initialization run inside it.
      GeneratedAppGlideModule module = Glide.getAnnotationGeneratedGlideModules(context);
      synchronized (Glide.class) {
         // Replace any existing instance
         if (Glide.glide != null) {
            Glide.tearDown();
         }
         Glide.initializeGlide(context, builder, module);
      }
   }

   @SuppressLint("VisibleForTests")
   public static void tearDown() {
      Glide.tearDown();
   }

   @SuppressLint("VisibleForTests")
   public static void enableHardwareBitmaps() {
      HardwareConfigState state = HardwareConfigState.getInstance();
      // Must run on the main thread: the assertion throws otherwise, before the flag is set.
      Util.assertMainThread();
      state.isHardwareConfigAllowedByAppState.set(true);
   }

   private GlideApp() {
   }
}
