/*
 * Shows the details of one Disease handed in through the fragment arguments. onCreate reads it
 * from the bundle under ITEM_KEY, and onViewCreated fills the title, short description, header
 * image and an HTML body from it. It hides the bookmark, wiki and more controls of fragment_info
 * and sends back presses to the Router in the activity's scope. The Android fragment lifecycle
 * runs onCreate before onViewCreated, so the disease is already set when the views are filled.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.info

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.belrelix.wtplant.api.response.Disease
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget.CheckableImageView

class DiseaseInfoFragment : BaseFragment(
	R.layout.fragment_info
) {

	private val analytics: Analytics by inject()
	/**
	 * Null until onCreate, then set once from the arguments for the life of this fragment.
	 */
	private var disease: Disease? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The arguments must hold a serialized Disease under ITEM_KEY, which
		// DiseaseListViewModel.onItemClicked puts there; the cast is to a non-null Disease.
		disease = requireArguments().getSerializable(ITEM_KEY) as Disease
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// These three controls of fragment_info are not shown on a disease page.
		requireView().findViewById<CheckableImageView>(R.id.bookmark).isVisible = false
		requireView().findViewById<ImageView>(R.id.wiki).isVisible = false
		requireView().findViewById<ImageView>(R.id.more).isVisible = false
		requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
			// Analytics is resolved and the event picked, but nothing is reported
			analytics
			val event = AnalyticsEvent.ACTION_BACK_DESCRIBE_DISEASES
			// The Router is looked up in the activity's Koin lifecycle scope when back is clicked,
			// not held by the fragment.
			requireActivity().lifecycleScope.get<Router>().back()
		}

		requireView().findViewById<TextView>(R.id.title).text = disease!!.name
		requireView().findViewById<TextView>(R.id.commonName).text = disease!!.shortDescription

		// Glide is tied to this fragment's lifecycle, so the request is cancelled when the
		// fragment is destroyed; the image cross-fades in once loaded.
		Glide.with(this)
			.load(disease!!.imageUrl)
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(requireView().findViewById<ImageView>(R.id.topImage))

		// fullDescription is rendered as HTML in UTF-8 instead of being set as plain text.
		requireView().findViewById<WebView>(R.id.content).run {
			loadDataWithBaseURL(
				"",
				disease!!.fullDescription,
				"text/html",
				"UTF-8",
				""
			)
		}
	}

	companion object {
		/**
		 * The bundle key that DiseaseListViewModel also uses when it builds the navigation
		 * arguments.
		 */
		const val ITEM_KEY = "item"
	}
}
