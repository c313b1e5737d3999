/*
 * Fragment with no logic of its own that only inflates the fragment_empty layout.
 */
package org.belrelix.wtplant.app.view.objectinfo.empty

import androidx.fragment.app.Fragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class EmptyFragment : Fragment(R.layout.fragment_empty)
