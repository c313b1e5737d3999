// Placeholder on branch diagnose: only the members this branch calls, so it compiles before the
// branch that owns this class lands. At merge, take the owning branch's file in place of this one.
package org.belrelix.wtplant.app.view.capture.consultation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class CaptureConsultFragment : Fragment() {

    companion object {
        fun buildArgs(imageIds: List<Long>) = bundleOf("capture_consult_arg" to CaptureConsultArg(imageIds))
    }
}
