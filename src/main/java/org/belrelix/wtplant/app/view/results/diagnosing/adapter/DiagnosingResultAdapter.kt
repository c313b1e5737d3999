/*
 * Turns a diagnosis result, given as a flat list of DiagnosingItemUi rows, into RecyclerView views
 * of twelve kinds: a top image, healthy and update notices, disease rows and symptom sections.
 * getItemViewType maps each item subtype to an int constant, onCreateViewHolder turns that int
 * into a holder with its binding and click callback, and onBindViewHolder casts the item at the
 * same position back to the holder's type and binds it. DiagnosingResultDiff drives list updates:
 * disease and symptom-disease rows are matched by id and all other rows by class. A map of
 * Parcelable states goes to the base adapter, and the symptom photos row is bound with an entry
 * from savedStates.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.DiseaseItem
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.DiseaseItemUi
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.MostLikelyDiseaseItem
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.DiseaseUi.PossibleProblemsTitle
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDescription
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDiseaseItem
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomDiseasesTitle
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomName
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomPhotos
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi.SymptomUi.SymptomUserFeedback
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedbackEventUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.recycler.BaseStatefulListAdapter
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseDiseaseBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseMostLikelyDiseaseBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnosePossibleProblemsTitleBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseResultNeedUpdateAppBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseResultPlantHealthyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSumptomUserFeedbackBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomDescriptionBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomDiseaseBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomDiseasesTitleBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomNameBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSymptomPhotosBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseTopImageBinding

/**
 * Callbacks are handed to holders once, in onCreateViewHolder, and not on each bind, so every
 * lambda passed here must stay valid for as long as the adapter lives.
 */
class DiagnosingResultAdapter(
    states: Map<String, Parcelable>,
    private val onTopImageClicked: (ImageUi) -> Unit,
    private val onGuideClicked: () -> Unit,
    private val onAskExpertsClicked: () -> Unit,
    private val onUpdateAppClicked: () -> Unit,
    private val onDiagnoseDiseaseItemClick: (DiseaseItemUi) -> Unit,
    private val onSeeSymptomDiseasesClicked: () -> Unit,
    private val onSymptomPhotoItemClicked: (index: Int, images: List<ImageUi>) -> Unit,
    private val onSymptomDiseaseItemClicked: (symptomDisease: SymptomDiseaseItem) -> Unit,
    private val onSymptomUserFeedbackEventListener: (UserFeedbackEventUi) -> Unit
) : BaseStatefulListAdapter<DiagnosingItemUi, RecyclerView.ViewHolder>(
    states = states,
    diff = DiagnosingResultDiff()
) {

    /**
     * The when has no else branch, so it must cover every DiagnosingItemUi subtype, and a new
     * subtype fails to compile until it gets a branch and a constant here.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is DiagnosingItemUi.TopImage -> VIEW_TYPE_TOP_IMAGE
            // These three rows are matched by value and not with is, so each is a single instance
            // with no data of its own.
            DiagnosingItemUi.PlantHealthy -> VIEW_TYPE_HEALTHY
            DiagnosingItemUi.NeedUpdateApp -> VIEW_TYPE_NEED_UPDATE_FOR_DIAGNOSE
            PossibleProblemsTitle -> VIEW_TYPE_DISEASE_TITLE
            is DiseaseItem -> VIEW_TYPE_DISEASE_ITEM
            is MostLikelyDiseaseItem -> VIEW_TYPE_MOST_LIKELY_DISEASE_ITEM
            is SymptomName -> VIEW_TYPE_SYMPTOM_NAME
            is SymptomPhotos -> VIEW_TYPE_SYMPTOM_PHOTOS
            is SymptomDescription -> VIEW_TYPE_SYMPTOM_DESCRIPTION
            is SymptomUserFeedback -> VIEW_TYPE_SYMPTOM_USER_FEEDBACK
            is SymptomDiseasesTitle -> VIEW_TYPE_SYMPTOM_DISEASES_TITLE
            is SymptomDiseaseItem -> VIEW_TYPE_SYMPTOM_DISEASE_ITEM
        }

    /**
     * The casts are safe only because holder and item both come from getItemViewType at this
     * position; an item that maps to one view type but is cast to another would throw
     * ClassCastException. This method reads no payloads, so every call rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders without bindable content (titles, healthy, update) are left as inflated
        when (holder) {
            is DiagnoseTopImageViewHolder -> holder.bind(item as DiagnosingItemUi.TopImage)
            is DiseaseItemViewHolder -> holder.bind(item as DiseaseItem)
            is DiseaseMostLikelyItemViewHolder -> holder.bind(item as MostLikelyDiseaseItem)
            is SymptomNameViewHolder -> holder.bind(item as SymptomName)
            is SymptomDiseasesTitleViewHolder -> holder.bind(item as SymptomDiseasesTitle)
            is SymptomPhotosViewHolder -> holder.bind(
                item as SymptomPhotos,
                savedStates[holder.stateKey]
            )
            is SymptomDescriptionViewHolder -> holder.bind(item as SymptomDescription)
            is SymptomUserFeedbackViewHolder -> holder.bind(item as SymptomUserFeedback)
            is SymptomDiseaseItemViewHolder -> holder.bind(item as SymptomDiseaseItem)
        }
    }

    /**
     * Each view type gets a fresh binding inflated with attachToRoot false, because RecyclerView
     * attaches item views itself. For example, viewType 203 builds a SymptomUserFeedbackViewHolder
     * wired to onSymptomUserFeedbackEventListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TOP_IMAGE -> DiagnoseTopImageViewHolder(
                binding = ListItemDiagnoseTopImageBinding.inflate(inflater, parent, false),
                onImageClicked = onTopImageClicked
            )
            // The healthy row gets its two callbacks here only and is never bound later, so its
            // content comes entirely from the layout.
            VIEW_TYPE_HEALTHY -> DiagnoseHealthyViewHolder(
                binding = ListItemDiagnoseResultPlantHealthyBinding.inflate(inflater, parent, false),
                onGuideClicked = onGuideClicked,
                onAskExpertsClicked = onAskExpertsClicked
            )
            VIEW_TYPE_NEED_UPDATE_FOR_DIAGNOSE -> DiagnoseUpdateAppViewHolder(
                binding = ListItemDiagnoseResultNeedUpdateAppBinding.inflate(inflater, parent, false),
                onUpdateAppClicked = onUpdateAppClicked
            )
            VIEW_TYPE_DISEASE_TITLE -> DiseasePossibleProblemsTitleViewHolder(
                binding = ListItemDiagnosePossibleProblemsTitleBinding.inflate(inflater, parent, false),
            )
            // Plain and most-likely disease rows share onDiagnoseDiseaseItemClick, so the click
            // handler cannot tell from the callback alone which layout was tapped.
            VIEW_TYPE_DISEASE_ITEM -> DiseaseItemViewHolder(
                binding = ListItemDiagnoseDiseaseBinding.inflate(inflater, parent, false),
                onItemClicked = onDiagnoseDiseaseItemClick
            )
            VIEW_TYPE_MOST_LIKELY_DISEASE_ITEM -> DiseaseMostLikelyItemViewHolder(
                binding = ListItemDiagnoseMostLikelyDiseaseBinding.inflate(inflater, parent, false),
                onItemClicked = onDiagnoseDiseaseItemClick
            )
            VIEW_TYPE_SYMPTOM_DESCRIPTION -> SymptomDescriptionViewHolder(
                binding = ListItemDiagnoseSymptomDescriptionBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_SYMPTOM_DISEASES_TITLE -> SymptomDiseasesTitleViewHolder(
                binding = ListItemDiagnoseSymptomDiseasesTitleBinding.inflate(inflater, parent, false),
            )
            VIEW_TYPE_SYMPTOM_NAME -> SymptomNameViewHolder(
                binding = ListItemDiagnoseSymptomNameBinding.inflate(inflater, parent, false),
                onSeeDiseasesClicked = onSeeSymptomDiseasesClicked
            )
            // This is the only holder whose bind also receives saved state, read from savedStates
            // by its stateKey in onBindViewHolder.
            VIEW_TYPE_SYMPTOM_PHOTOS -> SymptomPhotosViewHolder(
                binding = ListItemDiagnoseSymptomPhotosBinding.inflate(inflater, parent, false),
                onSymptomPhotoItemClicked = onSymptomPhotoItemClicked
            )
            VIEW_TYPE_SYMPTOM_USER_FEEDBACK -> SymptomUserFeedbackViewHolder(
                binding = ListItemDiagnoseSumptomUserFeedbackBinding.inflate(inflater, parent, false),
                onSymptomUserFeedbackEventListener = onSymptomUserFeedbackEventListener
            )
            VIEW_TYPE_SYMPTOM_DISEASE_ITEM -> SymptomDiseaseItemViewHolder(
                binding = ListItemDiagnoseSymptomDiseaseBinding.inflate(inflater, parent, false),
                onItemClicked = onSymptomDiseaseItemClicked
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Item identity decides whether DiffUtil treats a row as moved or changed, or as removed and
     * inserted; contents decide whether a matched row is rebound.
     */
    class DiagnosingResultDiff : DiffUtil.ItemCallback<DiagnosingItemUi>() {

        /**
         * Any two DiseaseItemUi items with equal id count as the same row, even across subtypes,
         * so a disease moving between the plain and most-likely forms becomes a change rather than
         * a remove plus insert. All other kinds match on class alone, so two SymptomName rows with
         * different text are paired as one changed row, not treated as separate rows.
         */
        override fun areItemsTheSame(
            oldItem: DiagnosingItemUi,
            newItem: DiagnosingItemUi
        ): Boolean =
            when (oldItem) {
                is DiseaseItemUi ->
                    newItem is DiseaseItemUi && oldItem.id == newItem.id
                is SymptomDiseaseItem ->
                    newItem is SymptomDiseaseItem && oldItem.id == newItem.id
                else -> oldItem::class == newItem::class
            }

        /**
         * Relies on each item's equals: if any field differs, DiffUtil reports a change and the
         * row is rebound through onBindViewHolder.
         */
        override fun areContentsTheSame(
            oldItem: DiagnosingItemUi,
            newItem: DiagnosingItemUi
        ): Boolean = oldItem == newItem

        /**
         * DiffUtil calls this only for pairs whose items match but whose contents differ.
         * Returning a non-null payload for feedback rows lets RecyclerView rebind the existing
         * holder in place without the default change crossfade, while null gives a full rebind
         * with the standard change animation.
         */
        override fun getChangePayload(oldItem: DiagnosingItemUi, newItem: DiagnosingItemUi): Any? =
            when {
                oldItem is SymptomUserFeedback && newItem is SymptomUserFeedback ->
                    PAYLOAD_USER_FEEDBACK
                else -> null
            }
    }

    /**
     * The view type values are grouped by row family: 1 for the top image, 10s for notices, 100s
     * for diseases and 200s for symptoms. They must stay unique, because onCreateViewHolder
     * chooses a holder by value alone.
     */
    companion object {
        // DiagnosingItemUi.TopImage
        private const val VIEW_TYPE_TOP_IMAGE = 1

        // DiagnosingItemUi.PlantHealthy, DiagnosingItemUi.NeedUpdateApp
        private const val VIEW_TYPE_HEALTHY = 10
        private const val VIEW_TYPE_NEED_UPDATE_FOR_DIAGNOSE = 11

        // DiagnosingItemUi.DiseaseUi
        private const val VIEW_TYPE_DISEASE_TITLE = 100
        /**
         * Keeps the most-likely variant a separate view type even though it takes the same click
         * callback, so the two layouts are never reused for each other.
         */
        private const val VIEW_TYPE_DISEASE_ITEM = 101
        private const val VIEW_TYPE_MOST_LIKELY_DISEASE_ITEM = 102

        // DiagnosingItemUi.SymptomUi
        private const val VIEW_TYPE_SYMPTOM_NAME = 200
        private const val VIEW_TYPE_SYMPTOM_PHOTOS = 201
        private const val VIEW_TYPE_SYMPTOM_DESCRIPTION = 202
        private const val VIEW_TYPE_SYMPTOM_USER_FEEDBACK = 203
        private const val VIEW_TYPE_SYMPTOM_DISEASES_TITLE = 204
        /**
         * A number left unused between families lets new row kinds be added without renumbering,
         * as long as it matches no other constant here.
         */
        private const val VIEW_TYPE_SYMPTOM_DISEASE_ITEM = 205

        /**
         * The value matters only as a marker, not as text; it must equal whatever the
         * payload-reading code compares against.
         */
        private const val PAYLOAD_USER_FEEDBACK = "PROFILE_USER_FEEDBACK"
    }
}
