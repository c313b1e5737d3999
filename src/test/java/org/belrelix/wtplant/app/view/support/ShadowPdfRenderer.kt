/*
 * Robolectric shadows for PdfRenderer and its Page. The renderer's constructor reads the whole
 * file once, into a page count and one width-height pair. Every page opened through it copies that
 * pair when it is constructed, so all pages report the same size whatever their index.
 */
package org.belrelix.wtplant.app.view.support

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Stands in for the device's PDF renderer, whose native part the test host lacks: it reads the
 * page count and the first page's size from the PDF's own objects, and renders pages blank.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {

    @RealObject
    private lateinit var realRenderer: PdfRenderer

    private var pageCount = 0
    internal var pageSize = 0 to 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps each byte to one char, so binary streams in the file cannot break the
        // text search. use closes the descriptor once it is read.
        val text = ParcelFileDescriptor.AutoCloseInputStream(input).use { String(it.readBytes(), Charsets.ISO_8859_1) }
        // Counts leaf page objects only: "/Type /Page" matches, but the "/Type /Pages" tree node
        // does not.
        pageCount = Regex("/Type\\s*/Page\\b(?!s)").findAll(text).count()
        // Takes the first MediaBox in the text that has a 0 0 origin and a whole-number size.
        // Without one, the size stays 0 to 0.
        Regex("/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)").find(text)?.let { pageSize = it.groupValues[1].toInt() to it.groupValues[2].toInt() }
    }

    @Implementation
    protected fun getPageCount(): Int = pageCount

    /**
     * The index is not checked against the page count. Calling the Page constructor is what runs
     * ShadowPage's __constructor__ below.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, realRenderer),
        ClassParameter.from(Int::class.javaPrimitiveType, index),
    )

    @Implementation
    protected fun close() = Unit

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private var size = 0 to 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            // The page's size is copied from its renderer's shadow once, at construction.
            size = Shadow.extract<ShadowPdfRenderer>(renderer).pageSize
        }

        @Implementation
        protected fun getWidth(): Int = size.first

        @Implementation
        protected fun getHeight(): Int = size.second

        @Implementation
        protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) = Unit

        @Implementation
        protected fun close() = Unit
    }
}
