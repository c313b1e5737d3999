/*
 * Gets an available update's version code, priority and staleness (0 if unknown).
 */
package inappupdate

fun interface UpdateListener {
    fun onReceiveUpdateInfo(appCode: Int, priority: Int, stalenessDays: Int)
}
