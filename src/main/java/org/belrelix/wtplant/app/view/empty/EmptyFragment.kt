/*
 * A fragment with no logic of its own whose view is the fragment_empty layout passed to the
 * Fragment constructor.
 */
package org.belrelix.wtplant.app.view.empty

import androidx.fragment.app.Fragment

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class EmptyFragment : Fragment(R.layout.fragment_empty)
