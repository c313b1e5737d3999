/*
 * Shows a row of up to five reminder chips, one per reminder kind. bindReminders hides every chip
 * and then reveals and labels the ones present in the list. The chip row is exposed so callers can
 * read its width through isContentScrolling and receive its clicks through setOnClickListener.
 */
package org.belrelix.wtplant.app.view.plants.plant.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.belrelix.wtplant.app.view.plants.plant.model.ReminderTagUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewPlantReminderGroupBinding

class PlantReminderGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: ViewPlantReminderGroupBinding =
        ViewPlantReminderGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * All chips are hidden first so that a rebind with a shorter list leaves nothing stale, and an
     * empty list hides every chip. Duplicate kinds share one chip and the last name wins: two
     * SPECIAL entries show only the second one's name.
     */
    fun bindReminders(list: List<ReminderTagUi>) {
        with(binding) {
            water.visibility = View.GONE
            mist.visibility = View.GONE
            fertilize.visibility = View.GONE
            rotate.visibility = View.GONE
            special.visibility = View.GONE
            list.forEach { reminder ->
                val view = when (reminder) {
                    ReminderTagUi.WATERING -> water
                    ReminderTagUi.MISTING -> mist
                    ReminderTagUi.FEEDING -> fertilize
                    ReminderTagUi.ROTATING -> rotate
                    is ReminderTagUi.SPECIAL -> special
                }
                view.setText(reminder.reminderName)
                view.visibility = View.VISIBLE
            }
        }
    }

    fun getRemindersContainer(): ViewGroup {
        return binding.reminders
    }

    /**
     * True when the chip row is wider than this view: a 300px view with a 420px row gives true.
     * Before layout both widths are 0, so the result is false.
     */
    fun isContentScrolling(): Boolean {
        return width < getRemindersContainer().width
    }

    /**
     * The listener goes to the chip row, not to this frame, so it fires only for taps on that row.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.reminders.setOnClickListener(l)
    }
}
