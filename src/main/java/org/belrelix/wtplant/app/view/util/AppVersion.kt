/*
 * Represents a four-segment app version and converts it to and from one integer code with two
 * decimal digits per segment. A version comes from explicit segments, from a code, or from a
 * three-part version name with build set to 0. Ordering and equality compare the segments, while
 * hashing and the +/- operators work on the code.
 */
package org.belrelix.wtplant.app.view.util

class AppVersion private constructor(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val build: Int,
    // Two decimal digits per segment: major.minor.patch.build -> MMmmppbb
    val versionCode: Int
) : Comparable<AppVersion> {

    companion object {
        const val UNKNOWN_VERSION_CODE = 0

        private val comparator = compareBy<AppVersion> { it.major }
            .thenBy { it.minor }
            .thenBy { it.patch }
            .thenBy { it.build }

        private const val VERSION_SEGMENT_LENGTH = 100
        private const val VERSION_PATCH_MULT = VERSION_SEGMENT_LENGTH
        private const val VERSION_MINOR_MULT = VERSION_SEGMENT_LENGTH * VERSION_PATCH_MULT
        private const val VERSION_MAJOR_MULT = VERSION_SEGMENT_LENGTH * VERSION_MINOR_MULT

        private fun calculateVersionCode(major: Int, minor: Int, patch: Int, build: Int): Int {
            return major * VERSION_MAJOR_MULT +
                minor * VERSION_MINOR_MULT +
                patch * VERSION_PATCH_MULT +
                build
        }

        /**
         * Drops every character except digits and dots, so "v1.2.3" becomes "1.2.3". A suffix with
         * its own dot, such as "1.2.3-rc.1", yields four parts and fails the require with
         * IllegalArgumentException.
         */
        private fun parseVersionParts(versionName: String): IntArray {
            val cleanDot = versionName.replace("[^\\d.]".toRegex(), "")
            val parts = cleanDot.split(".")

            require(parts.size == 3)

            return intArrayOf(
                parts[0].toInt(),
                parts[1].toInt(),
                parts[2].toInt()
            )
        }
    }

    constructor(major: Int, minor: Int, patch: Int, build: Int) : this(
        major,
        minor,
        patch,
        build,
        versionCode = calculateVersionCode(major, minor, patch, build)
    )

    /**
     * Decodes 1020304 as major 1, minor 102 % 100 = 2, patch 10203 % 100 = 3 and build 4.
     */
    @Suppress("MagicNumber")
    constructor(versionCode: Int) : this(
        major = versionCode / VERSION_MAJOR_MULT,
        minor = versionCode / VERSION_MINOR_MULT % VERSION_SEGMENT_LENGTH,
        patch = versionCode / VERSION_PATCH_MULT % VERSION_SEGMENT_LENGTH,
        build = versionCode % VERSION_SEGMENT_LENGTH,
        versionCode = versionCode
    )

    constructor(versionName: String) : this(parseVersionParts(versionName))

    private constructor(parts: IntArray) : this(
        parts[0],
        parts[1],
        parts[2],
        build = 0
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != AppVersion::class.java) return false

        val otherVersion = other as AppVersion

        return compareTo(otherVersion) == 0
    }

    /**
     * This matches equals only while minor, patch and build stay within 0..99, where each version
     * has its own code.
     */
    override fun hashCode(): Int {
        return versionCode
    }

    operator fun minus(delta: Int): AppVersion {
        return AppVersion(versionCode - delta)
    }

    operator fun plus(delta: Int): AppVersion {
        return AppVersion(versionCode + delta)
    }

    override fun toString(): String {
        return "versionCode=$versionCode"
    }

    override fun compareTo(other: AppVersion): Int {
        return comparator.compare(this@AppVersion, other)
    }
}
