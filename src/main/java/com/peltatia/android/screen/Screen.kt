/*
 * Base fragment that inflates a view binding, keeps it only between onCreateView and
 * onDestroyView, and routes system back presses to an overridable handler. Reading binding outside
 * that window throws, and safeUiOperation lets callers check first. The back callback is
 * registered once per view and enabled on resume and disabled on pause, so only a resumed screen
 * answers back. Each time the view is created, it adjusts the hosting NavigationActivity's bottom
 * navigation. On each resume, it forwards any pending activity intent to onNewIntent.
 */
package com.peltatia.android.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel

abstract class Screen<VB : ViewBinding>(
    private val hasBottomNavBar: Boolean = false,
) : Fragment(), BookingViewModelUser {

    open fun onNewIntent(intent: Intent) = Unit

    private var _binding: VB? = null
    private var onBackPressedCallback: OnBackPressedCallback? = null

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()

    val safeUiOperation: Boolean
        get() = _binding != null

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView, since _binding is
     * null then.
     */
    val binding: VB
        get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /**
     * Pops this screen's nav back stack; when that returns false, the hosting activity is
     * finished.
     */
    open fun onBackPressed() {
        // Finish the activity when there is nothing left to pop
        if (!findNavController().popBackStack()) activity?.finish()
    }

    private fun setupOnBackPressed() {
        val onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackPressed()
            }

        this.onBackPressedCallback = onBackPressedCallback

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupOnBackPressed()
        (activity as? NavigationActivity)?.let {
            // The bottom nav, its insets and the status bar colour attribute all follow
            // hasBottomNavBar.
            it.binding.bottomNavView.visibleElseGone { hasBottomNavBar }
            it.applyNoInternetBottomInsets(hasBottomNavBar)
            it.updateBottomNavSystemStatusBarColor(if (hasBottomNavBar) R.attr.homeDarkBottomNavStatusBar else R.attr.mainDarkBottomNavStatusBar)
        }
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback?.isEnabled = true

        (requireActivity() as? NavigationActivity)?.newIntent?.let {
            onNewIntent(it)
        }
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback?.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment lives on.
        _binding = null
    }
}
