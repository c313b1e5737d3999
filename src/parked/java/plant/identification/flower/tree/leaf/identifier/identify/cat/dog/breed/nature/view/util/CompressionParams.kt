/*
 * Pairs each Bitmap compression format with its MIME type, so encoded bytes and the media type
 * sent with them match.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

import android.graphics.Bitmap

enum class CompressionParams(
  val compressFormat: Bitmap.CompressFormat,
  val mediaType: String
) {
  WEBP(Bitmap.CompressFormat.WEBP, "image/webp"),
  JPEG(Bitmap.CompressFormat.JPEG, "image/jpeg")
}
