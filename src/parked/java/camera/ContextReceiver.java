/*
 * Passes both constructor arguments unchanged to BaseReceiver; CameraRegistry casts the inherited
 * service field to CameraManager.
 */
package camera;

import android.content.Context;

import receivers.BaseReceiver;

public final class ContextReceiver extends BaseReceiver {
    public ContextReceiver(Context context, com.bumptech.glide.d_2 glide) {
        super(context, glide);
    }
}
