/*
 * Holds two private string constants, one naming a messaging platform and one a platform.
 */
package org.belrelix.wtplant.api.request.iterable;


public final class RegisterDeviceRequestKt {
   private static final String MESSAGING_PLATFORM_FIREBASE = "FCM";
   private static final String PLATFORM = "GCM";
}
