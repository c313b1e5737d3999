/*
 * Favorites adapter subclass that forwards its item types unchanged to the FavoritesAdapter
 * constructor.
 */
package org.belrelix.wtplant.app.view.onboarding.adapter

import diffadapter.FavoriteItemType
import diffadapter.FavoritesAdapter

class DiffAdapterPayload(vararg types: FavoriteItemType) : FavoritesAdapter(*types)
