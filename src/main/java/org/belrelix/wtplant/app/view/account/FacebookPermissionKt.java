/*
 * Holds the Facebook login permission names for public profile and email.
 */
package org.belrelix.wtplant.app.view.account;

public final class FacebookPermissionKt {
    public static final String FB_PERMISSION_PUBLIC_PROFILE = "public_profile";

    public static final String FB_PERMISSION_EMAIL = "email";
}
