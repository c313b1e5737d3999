/*
 * Packs four version parts into one decimal int, two digits per part, as major*1000000 +
 * minor*10000 + patch*100 + build, so 1.2.3 build 4 becomes 1020304. A version can be built from
 * that code, from its parts, or from a "x.y.z" name whose build is always 0. Ordering compares
 * major, minor, patch and build in turn, and equality uses that ordering. Plus and minus do
 * arithmetic on the code and decode it again, so carries pass between parts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

class AppVersion : Comparable<AppVersion> {

  val versionCode: Int
  val major: Int
  val minor: Int
  val patch: Int
  val build: Int

  companion object {
    private const val VERSION_SEGMENT_LENGTH = 100
    private const val VERSION_PATCH_MULT = VERSION_SEGMENT_LENGTH
    private const val VERSION_MINOR_MULT = VERSION_PATCH_MULT * VERSION_SEGMENT_LENGTH
    private const val VERSION_MAJOR_MULT = VERSION_MINOR_MULT * VERSION_SEGMENT_LENGTH

    private val comparator: Comparator<AppVersion> = compareBy(
        { it.major },
        { it.minor },
        { it.patch },
        { it.build },
    )
  }

  constructor(versionCode: Int) {
    this.versionCode = versionCode
    this.major = (versionCode / VERSION_MAJOR_MULT).toInt()
    // Example: 1020304 / 10000 = 102, and 102 % 100 = 2.
    this.minor = (versionCode / VERSION_MINOR_MULT % VERSION_SEGMENT_LENGTH).toInt()
    this.patch = (versionCode / VERSION_PATCH_MULT % VERSION_SEGMENT_LENGTH).toInt()
    this.build = (versionCode % VERSION_SEGMENT_LENGTH).toInt()
  }

  constructor(major: Int, minor: Int, patch: Int, build: Int) {
    this.major = major
    this.minor = minor
    this.patch = patch
    this.build = build
    this.versionCode = calculateVersionCode(major, minor, patch, build)
  }

  constructor(versionName: String) {
    // Every character except digits and dots is removed, so "v1.2.3" parses but "1.2.3-rc2"
    // becomes "1.2.32". Any name that does not give exactly three parts throws
    // IllegalArgumentException.
    val parsed = versionName.replace(Regex("[^\\d.]"), "").split(".")
    require(parsed.size == 3)
    major = parsed[0].toInt()
    minor = parsed[1].toInt()
    patch = parsed[2].toInt()
    build = 0
    versionCode = calculateVersionCode(major, minor, patch, build)
  }

  private fun calculateVersionCode(major: Int, minor: Int, patch: Int, build: Int): Int {
    return (major * VERSION_MAJOR_MULT) +
        (minor * VERSION_MINOR_MULT) +
        (patch * VERSION_PATCH_MULT) +
        build
  }

  override operator fun compareTo(other: AppVersion): Int {
    return comparator.compare(this, other)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as AppVersion

    return compareTo(other) == 0
  }

  override fun hashCode(): Int {
    return versionCode
  }

  /**
   * Example: the code for 1.2.3 build 0 minus 1 gives 1.2.2 build 99.
   */
  operator fun minus(diff: Int): AppVersion = AppVersion(versionCode - diff)

  operator fun plus(diff: Int): AppVersion = AppVersion(versionCode + diff)

  override fun toString(): String = "versionCode=$versionCode"
}
