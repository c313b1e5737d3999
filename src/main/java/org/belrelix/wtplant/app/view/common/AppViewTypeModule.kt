/*
 * Holds one shared instance of each of six recycler content factory classes as properties of a
 * Kotlin object, so every caller reading a property gets the same instance.
 */
package org.belrelix.wtplant.app.view.common

import org.belrelix.wtplant.app.view.common.types.DefaultRecyclerContentFactory
import org.belrelix.wtplant.app.view.common.types.FavoritesDialogRecyclerContentFactory
import org.belrelix.wtplant.app.view.common.types.HomeRecyclerContentFactory
import org.belrelix.wtplant.app.view.common.types.NotificationsRecyclerContentFactory
import org.belrelix.wtplant.app.view.common.types.ObjectInfoV1RecyclerContentFactory
import org.belrelix.wtplant.app.view.common.types.OnboardingRecyclerContentFactory

object AppViewTypeModule {

    /**
     * Each factory is built once, when the object is first initialized, and none can be reassigned
     * since all are val.
     */
    val defaultRecyclerContentFactory = DefaultRecyclerContentFactory()

    val onboardingRecyclerContentFactory = OnboardingRecyclerContentFactory()

    val homeRecyclerContentFactory = HomeRecyclerContentFactory()
    val notificationsRecyclerContentFactory = NotificationsRecyclerContentFactory()
    val favoritesDialogRecyclerContentFactory = FavoritesDialogRecyclerContentFactory()
    val objectInfoV1RecyclerContentFactory = ObjectInfoV1RecyclerContentFactory()
}
