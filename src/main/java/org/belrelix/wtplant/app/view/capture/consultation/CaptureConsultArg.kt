// Placeholder on branch diagnose: only the members this branch calls, so it compiles before the
// branch that owns this class lands. At merge, take the owning branch's file in place of this one.
package org.belrelix.wtplant.app.view.capture.consultation

import java.io.Serializable

data class CaptureConsultArg(
    val imageIds: List<Long>,
) : Serializable
