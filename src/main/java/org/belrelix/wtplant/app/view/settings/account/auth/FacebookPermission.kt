/*
 * Permission strings for asking Facebook for the user's email and public profile.
 */
package org.belrelix.wtplant.app.view.settings.account.auth

const val FB_PERMISSION_EMAIL = "email"
const val FB_PERMISSION_PUBLIC_PROFILE = "public_profile"
