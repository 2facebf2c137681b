/*
 * A bottom sheet dialog that shows the error held in the shared ConfigViewModel. The view binding
 * exists only from onCreateView to onDestroyView. updateViews fills the icon, title and text
 * according to the ErrorCase, and the None case closes the sheet straight away. Window insets pad
 * the bottom and sides of the sheet, and cancelling the dialog logs an analytics event.
 */
package com.peltatia.android.screen

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.customBehaviorWrapContent
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.getDp
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.ErrorScreenBinding
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ErrorScreen : BottomSheetDialogFragment(), ConfigViewModelUser {
    private var _binding: ErrorScreenBinding? = null
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    /**
     * This throws if used outside the view's lifetime, because _binding is set only between
     * onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newBinding = ErrorScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehaviorWrapContent()
        _binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.addCurvedEdges()
        (dialog as? BottomSheetDialog)?.disableManualDismiss()
        updateViews()
        applyInsets()

        binding.doneButton.setOnClickListener {
            (dialog as? BottomSheetDialog)?.dismiss()
        }
    }

    private fun applyInsets() {
        binding.bottomSpace.applyWindowInsets { insets ->
            binding.bottomSpace.setLayoutHeight(8.getDp() + insets.bottom)
        }
        binding.parentView.applyWindowInsets {
            // Only the left and right padding come from the insets; the current top and bottom
            // padding are kept.
            binding.parentView.setPadding(it.left, binding.parentView.paddingTop, it.right, binding.parentView.paddingBottom)
        }
    }

    /**
     * None has nothing to show, so the sheet closes at once. The other cases each set the icon and
     * the subtitle text. Network also shows a title, while BadRequest hides the title.
     */
    private fun updateViews() = when (val error = configViewModel.errorCase) {
        is ErrorCase.None -> {
            (dialog as? BottomSheetDialog)?.dismiss()
        }
        is ErrorCase.Network -> binding.apply {
            errorIcon.setImageResource(error.drawableRes)
            errorTitle.setText(getString(error.title))
            errorText.setText(getString(error.subtitle))
        }
        is ErrorCase.BadRequest -> binding.apply {
            errorIcon.setImageResource(error.drawableRes)
            errorTitle.visibility = View.GONE
            errorText.setText(getString(error.subtitle))
        }
        is ErrorCase.Server -> binding.apply {
            errorIcon.setImageResource(error.drawableRes)
            errorTitle.visibility = View.GONE
            errorIcon.visibleElseGone { error.title != null }
            errorTitle.setText(error.title?.let(::getString))
            errorText.setText(getString(error.subtitle))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to the destroyed view.
        _binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // This is logged only when the dialog is cancelled, not when the Done button calls
        // dismiss.
        analyticsDialogCancellation()
    }

    override fun getTheme() = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
}
