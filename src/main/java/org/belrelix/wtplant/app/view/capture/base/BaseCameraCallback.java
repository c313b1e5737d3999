/*
 * Routes one activity-result callback to one of four static handlers on BaseCameraFragment, chosen
 * by the id fixed at construction, and casts the raw result to the type that handler takes.
 */
package org.belrelix.wtplant.app.view.capture.base;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;
import java.util.Map;

public final class BaseCameraCallback implements ActivityResultCallback {
    // Selects the handler to dispatch to.
    public final int id;
    public final BaseCameraFragment fragment;

    public BaseCameraCallback(BaseCameraFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.id) {
            case 0:
                BaseCameraFragment.onCameraPermissionResult(this.fragment, (Boolean) result);
                return;
            case 1:
                BaseCameraFragment.onPermissionsResult(this.fragment, (Map) result);
                return;
            case 2:
                BaseCameraFragment.onStoragePermissionResult(this.fragment, (Boolean) result);
                return;
            // Any id other than 0, 1 or 2 lands here, so the result must then be a List or the
            // cast throws ClassCastException.
            default:
                BaseCameraFragment.onMediaPicked(this.fragment, (List) result);
                return;
        }
    }
}
