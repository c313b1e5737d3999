/*
 * Shows a dialog that describes vacation mode and offers a PDF to download, while a view model
 * holds the state. The fragment forwards button taps to the view model. It redraws from each state
 * emitted by `uiState`: description, download progress, the PDF result to open or report, and
 * whether to close. After handling a PDF result, it reports back so the same result is not handled
 * twice.
 */
package org.belrelix.wtplant.app.view.dialog.vacationmode.info

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.extensions.openLocalFileWithOtherApp
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogVacationModeInfoBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File

class VacationModeInfoDialogFragment : DialogFragment() {

    private val viewModel: VacationModeInfoViewModel by viewModel()

    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    private val binding: DialogVacationModeInfoBinding
        get() = requireNotNull(_binding)
    private var _binding: DialogVacationModeInfoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DialogFragment calls onCreateDialog before onCreateView, so `_binding` is already set
        // and the same root given to the builder is returned.
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogVacationModeInfoBinding.inflate(layoutInflater)
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.VacationModeInfoDialog)
        // Sets the binding's root as the dialog's content view, then builds the dialog
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupData()
    }

    private fun setupView() {
        binding.getPdfBtn.setOnClickListener {
            viewModel.onGetPdfBtnClicked()
        }

        binding.okBtn.setOnClickListener {
            viewModel.onOkBtnClicked()
        }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to it, so the latest
            // state is re-applied when the dialog becomes visible again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { ui ->
                        binding.description.setText(ui.description)
                        bindDownloadPdfProgress(ui.isPdfDownloading)
                        handlePdfFileResult(ui.pdfFileToOpen)

                        if (ui.needDismiss) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    private fun bindDownloadPdfProgress(isPdfDownloading: Boolean) {
        if (isPdfDownloading) {
            // While downloading, the label is cleared and the button disabled, so another tap
            // cannot request a second download.
            binding.getPdfBtn.text = null
            binding.getPdfBtn.isEnabled = false
            binding.downloadProgress.isVisible = true
        } else {
            binding.getPdfBtn.setText(R.string.vacation_mode_info_get_schedule)
            binding.getPdfBtn.isEnabled = true
            binding.downloadProgress.isVisible = false
        }
    }

    private fun handlePdfFileResult(pdfFileToOpen: Result<File>?) {
        // A null result means there is nothing new to open or report.
        if (pdfFileToOpen == null) return
        pdfFileToOpen.onSuccess { pdfFile ->
            try {
                // If the fragment has no activity, the call is skipped and no toast is shown.
                activity?.openLocalFileWithOtherApp(pdfFile, "application/pdf")
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, R.string.vacation_mode_pdf_open_error, Toast.LENGTH_SHORT).show()
            }
        }
        pdfFileToOpen.exceptionOrNull()?.let { error ->
            ErrorMessage.fromError(error).apply {
                Toast.makeText(requireContext(), titleResId, Toast.LENGTH_SHORT).show()
            }
        }
        // Runs for both success and failure. Without it, any later state still carrying this
        // result would open the file or show the toast again.
        viewModel.onPdfFileResultHandled()
    }
}
