package com.peltatia.android.screen.addTrip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import androidx.navigation.fragment.findNavController
import com.peltatia.android.R
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.isViewCreated
import com.peltatia.android.databinding.AddTripLoadingScreenBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that displays a loading animation while a trip is being added.
 * Manual dismissal is disabled while it is shown.
 *
 */
abstract class AddTripLoadingScreen : BottomSheetDialogFragment() {

    private var _binding: AddTripLoadingScreenBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AddTripLoadingScreenBinding.inflate(inflater, container, false)

        (dialog as? BottomSheetDialog)?.apply {
            // The custom behavior is set on the dialog before the view is returned, so it takes
            // effect from the first layout.
            customBehavior()
        }

        _binding = binding
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.parentView.bottomSheetHeight(requireActivity())

        (dialog as? BottomSheetDialog)?.apply {
            disableManualDismiss()
        }
        binding.emptyView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.move_up))
    }

    internal fun showAddingTripAnim() {
        // These methods can be called after the view is gone. They return silently instead of
        // touching a null binding.
        if (!isViewCreated()) return

        with(binding) {
            emptyView.clearAnimation()
            emptyView.visibility = View.GONE
            thinPlane.visibility = View.GONE
            animLayout.startAnimation(disappearAnim())
        }
    }

    internal fun showAddedTripAnim() {
        if (!isViewCreated()) return

        binding.addingTrip.visibility = View.GONE
        binding.addedTrip.visibility = View.VISIBLE
    }

    private fun disappearAnim(): Animation {
        // Upward travel is half of the combined heights. For example, parentView 800 px and
        // thinPlane 100 px gives 450 px.
        val toYCoord = (binding.parentView.height + binding.thinPlane.height) / 2

        TranslateAnimation(0f, 0f, 0f, -toYCoord.toFloat()).apply {
            duration = 500
            repeatCount = 0
            interpolator = AccelerateInterpolator()
            // Without fillAfter, animLayout would jump back to its start position when the slide
            // ends.
            fillAfter = true

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                    with(binding) {
                        searchingTrip.visibility = View.GONE
                    }
                }

                // The check mark fades in and the adding text appears only after the slide has
                // finished.
                override fun onAnimationEnd(p0: Animation?) {
                    // The screen may have moved on while the slide ran (no waits under tests).
                    if (!isViewCreated()) return
                    binding.checkMark.run {
                        startAnimation(AnimationUtils.loadAnimation(this@AddTripLoadingScreen.context, R.anim.fade_in))
                        visibility = View.VISIBLE
                    }
                    binding.addingTrip.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }
            })

            return this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view. isViewCreated then guards the
        // animation calls.
        _binding = null
    }

    internal fun goBack() {
        findNavController().popBackStack()
    }

    override fun getTheme(): Int {
        return R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
    }
}
