/*
 * Shows a modal bottom sheet with a spinning icon and a cancel button, as a base for loading
 * screens that also expose booking and config view models. The sheet opens expanded and cannot be
 * dragged, dismissed by an outside touch, or cancelled, which leaves the cancel button as the
 * user's way out. That button logs an analytics event and then calls onCancelClicked, which
 * subclasses override and which may use goBack to pop the navigation back stack. The rotation
 * starts when the view is created and again on each onStart, and only while a view exists.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCancelLoading
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.dp
import com.peltatia.android.common.isViewCreated
import com.peltatia.android.common.setLayoutHeight
import com.peltatia.android.common.stopDragging
import com.peltatia.android.databinding.LoadingScreenBinding
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class LoadingScreen : BottomSheetDialogFragment(), BookingViewModelUser, ConfigViewModelUser {

    private var _binding: LoadingScreenBinding? = null
    val binding get() = checkNotNull(_binding)
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LoadingScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            analyticsClickCancelLoading()
            onCancelClicked()
        }
        applyInsets()
        (dialog as? BottomSheetDialog)?.stopDragging()
        dialog?.setCanceledOnTouchOutside(false)
        // Together with the outside-touch setting and stopDragging, this leaves dismissal to code
        // such as goBack.
        isCancelable = false
        startAnimation()
    }

    private fun applyInsets() {
        // Bottom spacer height is the bottom inset plus 8.dp; for example, an inset of 48 gives 48
        // + 8.dp. Loading view padding follows the side insets and keeps its own top and bottom.
        binding.bottomSpace.applyWindowInsets { binding.bottomSpace.setLayoutHeight(it.bottom + 8.dp) }
        binding.loadingView.applyWindowInsets {
            binding.loadingView.setPadding(
                it.left,
                binding.loadingView.paddingTop,
                it.right,
                binding.loadingView.paddingBottom
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Starting again here covers each return to the started state after the first run from
        // onViewCreated.
        startAnimation()
    }

    /**
     * The default does nothing, so a subclass that does not override it leaves the sheet open
     * after the tap.
     */
    open fun onCancelClicked() {}

    internal fun goBack() {
        findNavController().popBackStack()
    }

    private fun startAnimation() {
        // The guard keeps the binding from being read after onDestroyView has cleared it, which
        // would throw.
        if (isViewCreated) {
            val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            binding.arrowIcon.startAnimation(rotation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
    }
}
