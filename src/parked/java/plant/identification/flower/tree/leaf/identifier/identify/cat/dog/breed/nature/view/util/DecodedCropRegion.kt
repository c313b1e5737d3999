/*
 * Holds a decoded bitmap together with the matrix paired with it; either may be null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.graphics.Bitmap
import android.graphics.Matrix

data class DecodedCropRegion(val bitmap: Bitmap?, val matrix: Matrix?)
