/*
 * Drives whole screens from MainActivity's start as a returning free user: each test picks a
 * camera entry, hands the camera view model a generated picture and follows the screens that
 * navigation opens. It reads state from the fragments' view models, views and the stub server's
 * records. The plant test saves the result to a folder, then opens each how-to-care guide in turn
 * and returns to the profile between them. The stone test expands the uses card, matches the
 * gallery's first photo pixel against the stub server's image and pages the gallery. The insect
 * test scrolls until the impacts list draws. The shared steps at the end carry out the start, the
 * photo, the uses scroll and the return.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.awaitDrawnRow
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitRows
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseGuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing.ObjectInfoV21FertilizingViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.ObjectInfoV21HumidityViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DynamicGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.ObjectInfoV21PestsDiseasesViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ObjectInfoV21RepottingViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.soil.ObjectInfoV21SoilViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.sunlight.ObjectInfoV21SunlightViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.ObjectInfoV21TemperatureViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.ObjectInfoV21WateringViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.items.insect.InsectInResultsFragment
import org.belrelix.wtplant.app.view.objectinfo.items.plant.PlantInResultsFragment
import org.belrelix.wtplant.app.view.objectinfo.items.stone.StoneInResultsFragment
import org.belrelix.wtplant.app.view.objectinfo.model.GalleryUi
import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareDataTypeUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer
import org.belrelix.wtplant.app.view.objectinfo.model.StoneObjectInfoContainer
import org.belrelix.wtplant.app.view.util.ImageUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21GuideBinding
import stubserver.StubServer
import org.belrelix.wtplant.app.tiledPicture

/**
 * The object profiles and what they open, reached from MainActivity's start through the entries the
 * program offers: a photo's results (plant, stone, insect), the plant profile's care guides, a
 * similar stone's profile and its gallery. (Profiles from home search and sharing: PlantsFromStartTest.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilesFromStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned by start(), so every test calls start() before touching it.
     */
    private lateinit var activity: MainActivity

    /**
     * Only the stub server starts here. Each test starts the activity itself through start().
     */
    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        // Here the app stops before the server, the reverse of ObjectProfilesTest.
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `a plant photo's result saves the plant into its profile with the catalogue's article, whose care guides open locked for a free user, watering with the plant type's calendar`() {
        start()
        // This entry leads to the plant capture screen that photograph waits for.
        activity.findViewById<View>(R.id.camera_button).reached().performClick()
        photograph(R.id.captureIdentifyPlantFragment)
        val result = activity.awaitScreen(R.id.identifyPlantResultFragment)
        // The chain stays null until the child fragment exists and its view model holds a
        // container, and awaitNotNull keeps polling until then.
        val page = awaitNotNull("the result shows the plant's profile") {
            result.childFragmentManager.fragments.filterIsInstance<PlantInResultsFragment>().firstOrNull()
                ?.viewModel?.objectInfoState?.value?.containerOrNull
        }
        // The add-to-favourite button is clicked only once it is actually shown.
        awaitUntil("the result's panel shows") { result.requireView().findViewById<View>(R.id.btn_add_to_favorite).isShown }
        result.requireView().findViewById<View>(R.id.btn_add_to_favorite).reached().performClick()
        // Choosing the indoor folder in the bottom sheet saves the plant and leads on to its
        // profile.
        activity.awaitScreen(R.id.favoriteFolderOptionsBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_indoor).reached().performClick()

        val profile = activity.awaitScreen(R.id.plantInfoFragment) as PlantInfoFragment
        val plant = awaitNotNull("the profile has the catalogue's plant") {
            profile.viewModel.objectInfoState.value.containerOrNull as PlantObjectInfoContainer?
        }
        // The saved profile must carry the same catalogue id as the result page it came from.
        assertEquals(page.objectInfo.serverObjectId, plant.objectInfo.serverObjectId)
        // the catalogue's name, as the result showed it
        assertEquals(page.namesContainer.botanicalName, plant.namesContainer.botanicalName)
        // orEmpty makes a missing name fail this check instead of throwing.
        assertTrue(plant.namesContainer.botanicalName.orEmpty().isNotBlank())
        // the saved plant reaches the server as a card of its catalogue id
        awaitUntil("the plant's card is on the server") {
            // The card's objectId prints with surrounding quotes, as a JSON string does, so the id
            // is wrapped in quotes before comparing.
            StubServer.backend.users.values.any { user -> user.cards.values.any { it["objectId"].toString() == "\"${plant.objectInfo.serverObjectId}\"" } }
        }

        // each row of the profile's how-to-care list, with the guide page it opens
        val guides = mapOf<HowToCareDataTypeUi, (BaseObjectInfoV21ViewModel) -> DynamicGuideUi?>(
            HowToCareDataTypeUi.Watering to { (it as ObjectInfoV21WateringViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.Sunlight to { (it as ObjectInfoV21SunlightViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.Soil to { (it as ObjectInfoV21SoilViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.Humidity to { (it as ObjectInfoV21HumidityViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.Temperature to { (it as ObjectInfoV21TemperatureViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.Fertilizing to { (it as ObjectInfoV21FertilizingViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.Repotting to { (it as ObjectInfoV21RepottingViewModel).guideDynamicUiState.value },
            HowToCareDataTypeUi.PestsAndDiseases to { (it as ObjectInfoV21PestsDiseasesViewModel).guideDynamicUiState.value },
        )
        // Rows are clicked in map order. Each lambda casts the open page's view model to that
        // row's own type, so a row that opens the wrong guide fails with a ClassCastException.
        for ((type, content) in guides) {
            // The click goes through the profile's how-to-care view model rather than a view.
            profile.viewModelHowToCare.onItemClicked(type)
            val guide = activity.awaitScreen(R.id.objectInfoV21GuideFragment) as ObjectInfoV21GuideFragment
            // takeIf keeps the result null until the page's dynamic state has items, so the guide
            // counts as open only once its content has loaded.
            val guidePage = awaitNotNull("the $type guide shows its page") {
                guide.childFragmentManager.fragments.filterIsInstance<BaseGuideFragment<*>>().firstOrNull()
                    ?.takeIf { content(it.viewModel)?.items?.isNotEmpty() == true }
            }
            if (type == HowToCareDataTypeUi.Watering) {
                // the watering guide of the plant's type, with a calendar of the plant's frequencies
                val wateringType = guide.viewModel.guideType.value as ObjectGuideType.Watering
                // The subtype's simple name, uppercased, must equal the plant's guide name: a
                // subtype named Abc matches a guide named ABC.
                assertEquals(plant.namesContainer.guide?.name, wateringType.javaClass.simpleName.uppercase())
                val calendar = (guidePage.viewModel as ObjectInfoV21WateringViewModel).wateringCalendarUiState.value
                // The calendar holds twelve month cells, and exactly one is the current month
                // falling in the watering season.
                assertEquals(12, calendar.count { it is WateringCalendarCellUi.WateringMonth })
                assertEquals(1, calendar.count { it is WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason })
            }
            // Locked means the guide's banner container is visible for this free user.
            awaitUntil("the $type guide is locked") { FragmentObjectInfoV21GuideBinding.bind(guide.requireView()).bannerContainer.root.isVisible }
            // Returning to the profile keeps the next row's click starting from the same screen.
            back(R.id.plantInfoFragment)
        }
    }

    @Test
    fun `a stone photo's result shows its profile, whose similar stone opens in full with a gallery that pages through its images`() {
        start()
        // This entry opens the stone capture screen.
        activity.findViewById<View>(R.id.action_bottom_right).reached().performClick()
        photograph(R.id.captureIdentifyStoneFragment)
        val result = activity.awaitScreen(R.id.identifyStoneResultFragment)
        // Waiting for Success makes the !! on the next line safe from a missing container.
        val page = awaitNotNull("the result shows the stone's profile") {
            result.childFragmentManager.fragments.filterIsInstance<StoneInResultsFragment>().firstOrNull()
                ?.takeIf { it.viewModel.objectInfoState.value is ObjectInfoState.Success }
        }
        // The page is then scrolled to its uses card, which must hold one entry fully shown.
        val stone = page.viewModel.objectInfoState.value.containerOrNull!!
        // the page scrolls down to the stone's one use
        usesOf(page.requireView()).let { (uses, entries) ->
            awaitUntil("the use shows") { entries.childCount == 1 && uses.height > 0 && uses.height == entries.height }
        }
        // first() throws if the catalogue gives the stone no similar objects.
        val similar = stone.relativeObjects.first().objectId
        // The click goes through the view model, which is expected to open the stone info screen.
        page.viewModel.onSimilarStoneClicked(similar)

        val similarStone = activity.awaitScreen(R.id.stoneInfoFragment) as StoneInfoFragment
        val full = awaitNotNull("the similar stone's profile loads") {
            similarStone.viewModel.objectInfoState.value.containerOrNull as StoneObjectInfoContainer?
        }
        // The opened profile must be the stone that was clicked.
        assertEquals(similar, full.objectInfo.serverObjectId)
        // its page scrolls down to its uses: the first one shows, a tap on the card shows them all
        val (uses, entries) = usesOf(similarStone.requireView())
        // Collapsed, the card shows exactly its first entry. The visible height is above zero,
        // below the whole list and equal to the first child's height.
        awaitUntil("the first use shows") { entries.childCount > 1 && uses.height in 1 until entries.height && uses.height == entries.getChildAt(0).height }
        // The walk climbs parents from the uses view to the ancestor whose parent is the
        // RecyclerView, which is the card's row, and clicks it. first() throws if no such ancestor
        // exists.
        generateSequence(uses) { it.parent as? View }.first { it.parent is RecyclerView }.reached().performClick()
        // Expanded, the visible height equals the whole entries container.
        awaitUntil("all uses show") { uses.height == entries.height }
        // The cast fails for any image that is not an ImageComplex.
        val images = full.imagesContainer.galleryImages.map { (it as ImageUi.ImageComplex).imageSource }
        // More than one image is needed for the gallery to page.
        assertTrue("$images", images.size > 1)
        val profile = similarStone.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The concat adapter's first adapter is the header and its second the items, so adapter
        // positions of items are offset by the header's count.
        val (header, items) = (profile.adapter as ConcatAdapter).adapters
        // An adapter position is the index in the items list plus the header count: a one-row
        // header with GalleryUi at index 3 gives row 4.
        val galleryRow = awaitNotNull("the profile lists its gallery row") {
            (items as ListAdapter<*, *>).currentList.indexOfFirst { it is GalleryUi }.takeIf { it >= 0 }?.plus(header.itemCount)
        }
        val photos = profile.awaitDrawnRow(galleryRow).findViewById<RecyclerView>(R.id.rv_gallery)
        // The gallery row's photos scroll horizontally.
        assertEquals(RecyclerView.HORIZONTAL, (photos.layoutManager as LinearLayoutManager).orientation)
        // its first photo shows the stub server's CDN image (one colour, from its path)
        val photo = photos.awaitDrawnRow(0).findViewById<android.widget.ImageView>(R.id.image)
        // Only the URI's path is kept; host and query are dropped so it can match the stub
        // server's exchange log.
        val path = android.net.Uri.parse(images.first().middleSizePath).path!!
        // Bits 16 to 23 of the path's hash give red, bits 8 to 15 green and bits 0 to 7 blue: a
        // hash of 0x00123456 gives rgb(0x12, 0x34, 0x56).
        val colour = path.hashCode().let { android.graphics.Color.rgb(it shr 16 and 255, it shr 8 and 255, it and 255) }
        // Both must hold: the stub server answered that path with 200, and the bitmap's centre
        // pixel has that colour.
        awaitUntil("the photo shows the stub server's image of $path") {
            StubServer.exchanges.any { it.path == path && it.code == 200 } &&
                (photo.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == colour
        }
        // Tapping the first photo opens the gallery screen.
        photos.awaitDrawnRow(0).reached().performClick()
        val gallery = FragmentGalleryBinding.bind((activity.awaitScreen(R.id.galleryFragment) as GalleryFragment).requireView())
        // Position text reads index over total, starting at 1.
        awaitUntil("the gallery shows the first image") { gallery.tvPosition.text.toString() == "1/${images.size}" }
        gallery.ivNext.reached().performClick()
        // One tap on next moves the position to 2.
        awaitUntil("the gallery pages to the next image") { gallery.tvPosition.text.toString() == "2/${images.size}" }
    }

    @Test
    fun `an insect photo's result shows the insect's profile from the catalogue`() {
        start()
        // This entry opens the insect capture screen.
        activity.findViewById<View>(R.id.action_top_left).reached().performClick()
        photograph(R.id.captureIdentifyInsectFragment)
        val result = activity.awaitScreen(R.id.identifyInsectResultFragment)
        val insect = awaitNotNull("the result shows the insect's profile") {
            result.childFragmentManager.fragments.filterIsInstance<InsectInResultsFragment>().firstOrNull()
                ?.viewModel?.objectInfoState?.value?.containerOrNull
        }
        // An id missing from this map gives null, which passes only if the botanical name is null
        // too.
        val catalogue = mapOf("i01" to "Coccinella septempunctata", "i02" to "Tetranychus urticae", "i03" to "Vanessa atalanta")
        assertEquals(catalogue[insect.objectInfo.serverObjectId], insect.namesContainer.botanicalName)
        // the user scrolls the profile down to the insect's impacts, whose list draws a row each
        val profile = result.childFragmentManager.fragments.filterIsInstance<InsectInResultsFragment>().first().awaitRows(R.id.recycler_view)
        // Each step scrolls by half the list's height. The nested impacts list counts as zero
        // children while it has not been laid out.
        awaitUntil("the impacts draw rows", eachStep = { profile.scrollBy(0, profile.height / 2) }) {
            (profile.findViewById<RecyclerView>(R.id.impacts_recycler_view)?.childCount ?: 0) > 0
        }
    }

    // --- shared steps ---

    /** A returning free user's start (the store answers unpaid), with the network there. */
    private fun start() {
        // start() must come first in every test, since it assigns activity.
        activity = startMainActivity()
        announceNetwork()
        // Read once, and then polled on each step.
        val premium = GlobalContext.get().get<IPremiumStateRepository>()
        // Each step reruns the subscription check, until the premium state leaves UNDEFINED.
        awaitUntil("the premium state is known", 60_000, { GlobalContext.get().get<IBillingProductsRepository>().checkUserSubsExpired(Calendar.getInstance()) }) {
            premium.premiumState.value != PremiumState.UNDEFINED
        }
    }

    /** Waits for the camera screen [capture] and hands it a photo as its camera saves one. */
    private fun photograph(capture: Int) {
        // The capture screen must be a BaseFragment whose view model is a BaseCameraViewModel, or
        // the casts fail.
        val camera = (activity.awaitScreen(capture) as BaseFragment<*>).viewModel as BaseCameraViewModel
        // The generated picture goes in as if the camera had just saved it.
        camera.onImageCaptureSaved(tiledPicture(seed = 7))
    }

    /** Scrolls a stone page's list down to the uses card; gives its collapsing view and the uses in it. */
    private fun usesOf(page: View): Pair<View, ViewGroup> {
        // It is the page's own list, not the activity's, that gets scrolled.
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // Each step scrolls half a screen, until the uses card's view is attached.
        awaitUntil("the page scrolls to the uses", eachStep = { list.scrollBy(0, list.height / 2) }) {
            list.findViewById<View>(R.id.usages_scroll_container) != null
        }
        // It is looked up again because the wait above returns no view.
        val uses = list.findViewById<View>(R.id.usages_scroll_container)
        // The entries container sits inside the collapsing view, and callers compare their
        // heights.
        return uses to uses.findViewById(R.id.usages_container)
    }

    private fun back(to: Int) {
        // Inclusive is false, so it pops the screens above the destination and leaves that
        // destination on top.
        activity.mainHost().navController.popBackStack(to, false)
        // Waits until the destination is the shown screen again.
        activity.awaitScreen(to)
    }


}
