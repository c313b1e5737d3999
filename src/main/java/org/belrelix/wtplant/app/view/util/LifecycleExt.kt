package org.belrelix.wtplant.app.view.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block each time the lifecycle reaches STARTED and cancels it when it falls below; ends when
 * the lifecycle is destroyed.
 */
fun Lifecycle.runInStartedScope(block: suspend CoroutineScope.() -> Unit): Job =
    coroutineScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }

@JvmName("runInStartedScopeOf")
fun runInStartedScope(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycle.runInStartedScope(block)
