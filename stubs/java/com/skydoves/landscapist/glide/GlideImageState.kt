// Stand-in for landscapist's GlideImageState (see GlideImage.kt): the state of one image request.
package com.skydoves.landscapist.glide

import android.graphics.drawable.Drawable

sealed class GlideImageState {
    object Loading : GlideImageState()

    class Success(val drawable: Drawable?) : GlideImageState()

    class Failure(val reason: Throwable?) : GlideImageState()
}
