// Files the stub server draws itself: a small PNG (a 16 x 16 square whose colour comes from the
// path) for CDN images, and a one-page PDF with lines of text for the vacation-mode reminders.
package stubserver

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * png builds the PNG by hand: rows of filter byte 0 plus size RGB pixels, deflated into one IDAT
 * after an 8-bit RGB IHDR, each chunk closed by a CRC32 of its type and data. pdf keeps printable
 * ASCII, escapes backslashes and parentheses, and records each object's offset for the xref table.
 */
object Media {

    fun png(seed: String, size: Int = 16): ByteArray {
        val hash = seed.hashCode()
        val rgb = byteArrayOf((hash shr 16).toByte(), (hash shr 8).toByte(), hash.toByte())
        val raw = ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(rgb) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val compressed = ByteArrayOutputStream().also { out ->
            val buffer = ByteArray(4096)
            while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
        }.toByteArray()
        val header = ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array()
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk("IHDR", header)
            chunk("IDAT", compressed)
            chunk("IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun ByteArrayOutputStream.chunk(type: String, data: ByteArray) {
        write(ByteBuffer.allocate(4).putInt(data.size).array())
        val typeBytes = type.toByteArray()
        write(typeBytes)
        write(data)
        val crc = CRC32().apply { update(typeBytes); update(data) }
        write(ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }

    /** One page (width x height points), Helvetica 11 pt, a line every 15 pt from the top. */
    fun pdf(lines: List<String>, page: Pair<Int, Int>): ByteArray {
        val (width, height) = page
        val text = lines.take((height - 80) / 15).joinToString("\n") { line ->
            val escaped = line.filter { it.code in 32..126 }.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            "($escaped) Tj 0 -15 Td"
        }
        val stream = "BT /F1 11 Tf 40 ${height - 50} Td\n$text\nET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { index, body ->
            out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
