// Placeholder on branch diagnose: only the members this branch calls, so it compiles before the
// branch that owns this class lands. At merge, take the owning branch's file in place of this one.
package org.belrelix.wtplant.app.view.capture.diagnosing

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class CaptureDiagnoseFragment : Fragment() {

    companion object {
        fun buildArgs(task: CaptureDiagnoseTask): Bundle = bundleOf(
            "capture_task" to task
        )
    }
}
