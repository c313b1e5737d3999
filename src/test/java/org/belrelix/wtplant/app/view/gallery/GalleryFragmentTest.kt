/*
 * Hosts GalleryFragment in a bare FragmentActivity, using the stone gallery arguments built from
 * three remote image paths and a start index. The test then reads the position label while tapping
 * next and previous. The main looper is idled after each step, so posted work such as a page
 * change has run before the label is read.
 */
package org.belrelix.wtplant.app.view.gallery

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.reached
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentGalleryBinding
import stubserver.StubServer

/** The object's photo gallery, opened as a profile opens it (the arguments of its gallery builders). */
@RunWith(RobolectricTestRunner::class)
class GalleryFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        StubServer.start(app.getString(R.string.server_url))
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `the gallery pages through the object's images`() {
        // Three images, so the label runs from 1/3 to 3/3.
        val images = listOf("/obj-image/stone/s01.jpg", "/obj-image/stone/s01-1.jpg", "/obj-image/stone/s02.jpg")
            .map { ImageSource.Remote(it) }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get().apply { setTheme(R.style.Theme_App) }
        // The start index 1 is zero-based, so the label first shows 2/3.
        val fragment = GalleryFragment().apply { arguments = GalleryFragment.buildArgsStone(images, 1) }
        // commitNow adds the fragment synchronously after create; start, resume and visible then
        // put it on screen.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        controller.start().resume().visible()
        idle()
        val binding = FragmentGalleryBinding.bind(fragment.requireView())
        assertEquals("2/3", binding.tvPosition.text.toString())

        binding.ivNext.reached().performClick()
        idle()
        // Next from index 1 reaches the last image: 3/3.
        assertEquals("3/3", binding.tvPosition.text.toString())
        binding.ivPrevious.reached().performClick()
        binding.ivPrevious.reached().performClick()
        idle()
        // Two previous taps from index 2 reach the first image: 1/3.
        assertEquals("1/3", binding.tvPosition.text.toString())
    }

    /**
     * Runs the tasks due on the main looper, where view and fragment work is posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
