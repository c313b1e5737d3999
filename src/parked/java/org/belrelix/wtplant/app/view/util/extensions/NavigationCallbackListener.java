/*
 * Adapts one stored Function0 callback to two listener interfaces: a completed Task always goes to
 * ActivityNavigationExtKt.onReviewFlowComplete whatever the kind, while a fragment result is
 * routed by kind to one of two helpers, each receiving the callback, request key and result
 * bundle.
 */
package org.belrelix.wtplant.app.view.util.extensions;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

public final class NavigationCallbackListener implements FragmentResultListener, OnCompleteListener {

    public final int kind;
    public final Function0 callback;

    public NavigationCallbackListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task task) {
        ActivityNavigationExtKt.onReviewFlowComplete(this.callback, task);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Only kind 0 picks the ActivityNavigationExtKt helper; every other value, negatives
        // included, picks the FragmentExtKt one.
        switch (kind) {
            case 0:
                ActivityNavigationExtKt.onFragmentResultOk(this.callback, requestKey, result);
                break;
            default:
                FragmentExtKt.handleFragmentResultOk(this.callback, requestKey, result);
                break;
        }
    }
}
