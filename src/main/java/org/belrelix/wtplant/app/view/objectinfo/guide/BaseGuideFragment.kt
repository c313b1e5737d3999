/*
 * Base for Compose-based guide fragments, with empty transition hooks so subclasses have no
 * transitions by default.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide

import org.belrelix.wtplant.app.view.base.BaseComposeFragment

abstract class BaseGuideFragment<Vm : BaseObjectInfoV21ViewModel> : BaseComposeFragment<Vm>() {

    override fun setupEnterReturnTransitions() {
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }
}
