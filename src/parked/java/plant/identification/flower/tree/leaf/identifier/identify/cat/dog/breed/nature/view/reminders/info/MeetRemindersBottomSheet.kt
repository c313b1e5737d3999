/*
 * A bottom sheet that introduces reminders. When its view is created it gives its view model a
 * Router taken from the activity's Koin scope. It also wires the close and try-it buttons, records
 * in preferences that the intro was shown, and makes the back key dismiss the sheet. The host sets
 * clickListener to learn about try-it taps, and the listener is cleared on detach.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders.info

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutMeetRemindersBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class MeetRemindersBottomSheet : BottomSheetDialogFragment() {
  
  /**
   * Created on first use in onViewCreated; NONE skips synchronization because that access happens
   * on the main thread.
   */
  private val viewModel: MeetRemindersViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MeetRemindersViewModel>() }
  
  var clickListener: ClickListener? = null
  
  private var _binding: LayoutMeetRemindersBinding? = null
  /**
   * Valid from onCreateView until onDestroyView. Reading it outside that span throws.
   */
  private val binding get() = _binding!!
  
  companion object {
    @JvmStatic
    fun newInstance(): MeetRemindersBottomSheet {
      return MeetRemindersBottomSheet()
    }
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Inflated with no parent, so the layout gets no LayoutParams from container.
    _binding = LayoutMeetRemindersBinding.inflate(LayoutInflater.from(context))
    return binding.root
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDetach() {
    super.onDetach()
    // The sheet holds no host reference after detaching, so a host must set clickListener again if
    // the sheet is attached again.
    clickListener = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    
    // The Router comes from the activity's scope, not the fragment's, so it is shared with the
    // activity.
    viewModel.router = requireActivity().lifecycleScope.get<Router>()
  
    binding.closeBtn.setOnClickListener {
      dismiss()
    }
    
    binding.tryitButton.setOnClickListener {
      // The host hears about the tap before the sheet closes; with no listener set the tap only
      // dismisses.
      clickListener?.onTryItClicked()
      dismiss()
    }

    // Runs on every view creation, including after recreation, so the shown flag is written again
    // each time.
    viewModel.setMeetRemindersShown()
      handleBackPress()
  }

    private fun handleBackPress() {
        // Does nothing if the fragment has no dialog; returning true consumes back key events, and
        // false lets other keys through.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else {
                false
            }
        }
    }
  
  interface ClickListener {
    fun onTryItClicked()
  }
}
