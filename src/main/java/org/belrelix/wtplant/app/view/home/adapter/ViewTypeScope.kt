/*
 * String keys naming the home, favorites dialog, notifications and onboarding view type scopes.
 */
package org.belrelix.wtplant.app.view.home.adapter

const val VIEW_TYPE_SCOPE_HOME = "Home"

const val VIEW_TYPE_SCOPE_FAVORITES_DIALOG = "FavoritesDialog"

const val VIEW_TYPE_SCOPE_NOTIFICATIONS = "Notifications"

const val VIEW_TYPE_SCOPE_ONBOARDING = "Onboarding"
