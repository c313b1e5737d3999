package org.belrelix.wtplant.app.view.potmeter

import android.content.Context
import androidx.fragment.app.FragmentManager
import arcamera.ArCameraFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import kotlin.math.sqrt

/**
 * Measures the pot on the AR camera in pairs of points: a capture places the first point of a pair, the next one
 * the second point and the line between them. The first pair is the height, the second the width. The camera aims
 * at the last surface hit the AR view reported.
 */
class PotMeterArFragmentManager {

    private class MeasurementPair(
        val start: ArCameraFragment.Node,
        val end: ArCameraFragment.Node,
        val line: ArCameraFragment.Node,
    ) {
        val nodes get() = listOf(start, end, line)
    }

    private var arFragment: ArCameraFragment? = null
    private var anchorModel: ArCameraFragment.Renderable? = null
    private var lineModel: ArCameraFragment.Renderable? = null
    private var aimedHit: ArCameraFragment.HitPoint? = null
    private var pairStartNode: ArCameraFragment.Node? = null
    private val pairs = mutableListOf<MeasurementPair>()

    /** Returns true only when the AR fragment is added now; an AR fragment already there is taken up again. */
    fun addArFragmentIfNotAdded(childFragmentManager: FragmentManager, fragmentContainerId: Int): Boolean {
        val added = childFragmentManager.findFragmentById(fragmentContainerId) as? ArCameraFragment
        val fragment = added ?: ArCameraFragment().also {
            childFragmentManager.beginTransaction().add(fragmentContainerId, it).commitNow()
        }
        fragment.onTapHitListener = { hit -> aimedHit = hit }
        arFragment = fragment
        return added == null
    }

    fun initAnchorModel(context: Context) {
        val color = context.getColor(R.color.journal_pot_meter)
        val density = context.resources.displayMetrics.density
        anchorModel = ArCameraFragment.Renderable(color, ANCHOR_SIZE_DP * density)
        lineModel = ArCameraFragment.Renderable(color, LINE_WIDTH_DP * density)
    }

    fun isMeasuring(): Boolean = pairStartNode != null

    fun capture(heightMeasured: () -> Unit, widthMeasured: () -> Unit) {
        val fragment = arFragment ?: return
        val hit = aimedHit ?: return
        val startNode = pairStartNode
        if (startNode == null) {
            if (pairs.size == MEASUREMENTS_COUNT) return
            pairStartNode = fragment.addPointNode(hit, anchorModel)
            return
        }
        val endNode = fragment.addPointNode(hit, anchorModel)
        val line = fragment.addLineNode(startNode.position, hit, lineModel)
        pairs.add(MeasurementPair(startNode, endNode, line))
        pairStartNode = null
        if (pairs.size == 1) heightMeasured() else widthMeasured()
    }

    fun clearLastPair() {
        removePairStart()
        pairs.removeLastOrNull()?.nodes?.forEach { arFragment?.removeNode(it) }
    }

    fun clearAllLinesAndNodes() {
        removePairStart()
        pairs.forEach { pair -> pair.nodes.forEach { arFragment?.removeNode(it) } }
        pairs.clear()
    }

    /** The height in centimetres, once the first pair is measured. */
    fun calculateHeight(): Float? = pairs.getOrNull(0)?.distanceCm()

    /** The width in centimetres, once the second pair is measured. */
    fun calculateWidth(): Float? = pairs.getOrNull(1)?.distanceCm()

    fun onDestroy() {
        clearAllLinesAndNodes()
        arFragment?.onTapHitListener = null
        arFragment = null
        aimedHit = null
    }

    private fun removePairStart() {
        pairStartNode?.let { arFragment?.removeNode(it) }
        pairStartNode = null
    }

    private fun MeasurementPair.distanceCm(): Float {
        val dx = end.position.x - start.position.x
        val dy = end.position.y - start.position.y
        val dz = end.position.z - start.position.z
        return sqrt(dx * dx + dy * dy + dz * dz) * CM_IN_M
    }

    private companion object {
        const val MEASUREMENTS_COUNT = 2
        const val ANCHOR_SIZE_DP = 12f
        const val LINE_WIDTH_DP = 3f
        const val CM_IN_M = 100f
    }
}
