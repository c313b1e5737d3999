/*
 * Guide view model base that forwards every ObjectInfoV21GuideState member to the injected
 * instance through Kotlin class delegation.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import org.belrelix.wtplant.app.view.base.BaseViewModel

abstract class BaseObjectInfoV21ViewModel(
    private val objectInfoV21GuideState: ObjectInfoV21GuideState
) : BaseViewModel(), ObjectInfoV21GuideState by objectInfoV21GuideState
