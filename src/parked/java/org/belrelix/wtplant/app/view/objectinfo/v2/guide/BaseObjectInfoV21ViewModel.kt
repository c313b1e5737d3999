/*
 * Base view model that gets every ObjectInfoV21GuideState member by Kotlin delegation to the given
 * instance, and also holds a SavedStateHandle.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

abstract class BaseObjectInfoV21ViewModel(
    private val state: SavedStateHandle,
    private val objectInfoV21GuideState: ObjectInfoV21GuideState
) : ViewModel(), ObjectInfoV21GuideState by objectInfoV21GuideState
