package org.belrelix.wtplant.app

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.repository.IImageRepository
import org.koin.core.context.GlobalContext

const val PICTURE_SIDE = 1200

/** A square of coloured tiles (sharp enough for the stub server's sharpness rule), dim ones, or one colour, saved as a JPEG. */
fun tiledPicture(seed: Int, flat: Boolean = false, dim: Boolean = false): File {
    val bitmap = Bitmap.createBitmap(PICTURE_SIDE, PICTURE_SIDE, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    val random = java.util.Random(seed.toLong())
    val top = if (dim) 120 else 256
    for (y in 0 until PICTURE_SIDE step 40) for (x in 0 until PICTURE_SIDE step 40) {
        paint.color = if (flat) Color.rgb(110, 140, 90) else Color.rgb(random.nextInt(top), random.nextInt(top), random.nextInt(top))
        canvas.drawRect(x.toFloat(), y.toFloat(), x + 40f, y + 40f, paint)
    }
    val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "picture$seed.jpg")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file
}

/** A [tiledPicture] saved as a gallery picture; its id in the image table. */
suspend fun galleryPicture(seed: Int): Long = GlobalContext.get().get<IImageRepository>()
    .saveImage(ImageSourceFile.createByGallery(tiledPicture(seed), Location.NotAvailable, "image/jpeg"))
