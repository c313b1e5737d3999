/*
 * A card showing the seven days of the current week from the calendar's first weekday, each with a
 * one-letter name and a day-of-month number. Each day cell stores its date as epoch millis in its
 * tag. A tap reports that date as a Calendar to the listener, moves the selector view over the
 * cell with a layout transition, cross-fades the text colours and rewrites the full date label.
 * Today is selected at construction, and getSelectedDate reads back the tag of the selected cell.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Shared by all instances and fixed to US English names: weekday, month, two-digit day and
 * four-digit year.
 */
private val labelSimpleDateFormat = SimpleDateFormat("EEEE MMMM dd, yyyy", Locale.US)

class ReminderCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    // Index into the three parallel lists; it starts at 0, so the first selection fades the colour
    // of cell 0.
    private var selectedDayIndex = 0
    // touchViews, textViews and numberViews are parallel: the same index always refers to the same
    // day.
    private lateinit var touchViews: List<View>
    private lateinit var textViews: List<TextView>
    private lateinit var numberViews: List<TextView>
    private var clickListener: ((Calendar) -> Unit)? = null

    init {
        radius = resources.getDimension(R.dimen.calendar_corner_radius)
        cardElevation = resources.getDimension(R.dimen.calendar_elevation)
        LayoutInflater.from(context).inflate(R.layout.view_reminter_calendar, this, true)
        // This local listener shadows the property, so this.clickListener below means the
        // property; the callback fires before the selector moves.
        val clickListener = OnClickListener { v ->
            val calendar = Calendar.getInstance().apply { this.timeInMillis = v.tag as Long }
            this.clickListener?.invoke(calendar)
            setSelectorTo(v)
        }
        touchViews = listOf(
                findViewById(R.id.first_touch_area),
                findViewById(R.id.second_touch_area),
                findViewById(R.id.third_touch_area),
                findViewById(R.id.fourth_touch_area),
                findViewById(R.id.fifth_touch_area),
                findViewById(R.id.sixth_touch_area),
                findViewById(R.id.seventh_touch_area)
        )
        textViews = listOf(
                findViewById(R.id.first_text),
                findViewById(R.id.second_text),
                findViewById(R.id.third_text),
                findViewById(R.id.fourth_text),
                findViewById(R.id.fifth_text),
                findViewById(R.id.sixth_text),
                findViewById(R.id.seventh_text)
        )
        numberViews = listOf(
                findViewById(R.id.first_number),
                findViewById(R.id.second_number),
                findViewById(R.id.third_number),
                findViewById(R.id.fourth_number),
                findViewById(R.id.fifth_number),
                findViewById(R.id.sixth_number),
                findViewById(R.id.seventh_number)
        )
        var selectedDayView: View? = null
        val calendar = Calendar.getInstance()
        // Day of week is 1-based, so it is kept apart from the list index
        val today = calendar.get(Calendar.DAY_OF_WEEK)
        // Moves back to the week start within the same week while keeping the time of day, so
        // every tag carries the current clock time.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        touchViews.forEachIndexed { index, view ->
            view.setOnClickListener(clickListener)
            view.tag = calendar.timeInMillis
            // Takes the first letter of the English short weekday name.
            textViews[index].text = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US)?.get(0)?.toString()
            numberViews[index].text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Matches by weekday, so over seven consecutive days at most one cell can match today.
            if (today == calendar.get(Calendar.DAY_OF_WEEK)) selectedDayView = view
            // Adding to DAY_OF_MONTH rolls across month ends, for example from 31 to 1 of the next
            // month.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        // Selecting today also sets the date label and fades cell 0 and today's cell, even when
        // they are the same cell.
        selectedDayView?.let(::setSelectorTo)
    }

    // ArgbEvaluator blends each colour channel separately over the 250 ms run.
    private fun animateChangingColor(view: TextView, colorFrom: Int, colorTo: Int) {
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            addUpdateListener {
                view.setTextColor(it.animatedValue as Int)
            }
            duration = 250L
            start()
        }
    }

    private fun setSelectorTo(view: View) {
        val selectedViewIndex = touchViews.indexOf(view)
        // Views that are not day cells are ignored.
        if (selectedViewIndex == -1) return
        // This is the colour for unselected text: the old cell fades from white to it, and the new
        // cell fades from it to white.
        val selectedTextColor = view.context.getColor(R.color.calendar_unselected_text)
        val root = findViewById<ConstraintLayout>(R.id.root)
        with(ConstraintSet()) {
            clone(root)
            connect(R.id.selector, ConstraintSet.START, view.id, ConstraintSet.START, 0)
            connect(R.id.selector, ConstraintSet.TOP, view.id, ConstraintSet.TOP, 0)
            connect(R.id.selector, ConstraintSet.END, view.id, ConstraintSet.END, 0)
            connect(R.id.selector, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM, 0)
            // Must be called before applyTo so the constraint change animates; passing null uses
            // the default transition.
            TransitionManager.beginDelayedTransition(root, null)
            applyTo(root)
        }
        animateChangingColor(textViews[selectedDayIndex], Color.WHITE, selectedTextColor)
        animateChangingColor(textViews[selectedViewIndex], selectedTextColor, Color.WHITE)
        // Updated only after the fades, because the line above needs the old index.
        selectedDayIndex = selectedViewIndex

        Calendar.getInstance().apply {
            this.timeInMillis = view.tag as Long
            this@ReminderCalendar.setTextLabel(this)
        }
    }

    private fun setTextLabel(calendar: Calendar?) {
        if (calendar != null)
            findViewById<TextView>(R.id.date).text = labelSimpleDateFormat.format(calendar.time)
    }

    // Returns a new Calendar each call, at the time of day captured when the view was built.
    fun getSelectedDate(): Calendar {
        return Calendar.getInstance().apply {
            this.timeInMillis = touchViews[selectedDayIndex].tag as Long
        }
    }

    // This overload takes a Kotlin function and only stores the callback that day taps report to;
    // the card's own View click listener is not changed.
    fun setOnClickListener(listener: ((Calendar) -> Unit)?) {
        clickListener = listener
    }
}
