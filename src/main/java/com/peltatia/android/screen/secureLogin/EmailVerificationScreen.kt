/*
 * Shows a bottom sheet that asks for a verification code for the email passed in its arguments.
 * The fragment's own view model holds an EmailVerificationUIState, and each emission sets the
 * button label, the loading dots and the error lines. A click checks connectivity first and goes
 * to the error screen when the connection is not available. Otherwise it sets the loading state
 * and asks the booking view model to authenticate with the order number, email and partner id. The
 * returned instruction updates the UI state and can move on to the action screen or the contact
 * screen.
 */
package com.peltatia.android.screen.secureLogin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsClickToSendVerificationEmail
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.clearKeyboard
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.dp
import com.peltatia.android.common.email
import com.peltatia.android.common.emailVerificationFlow
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setAnnounceForAccessibility
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.EmailVerificationScreenBinding
import com.peltatia.android.net.Instruction
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EmailVerificationScreen : BottomSheetDialogFragment(), BookingViewModelUser, ConfigViewModelUser {

    private var _binding: EmailVerificationScreenBinding? = null
    /**
     * Throws unless the view exists, because onDestroyView sets the backing field back to null.
     */
    val binding: EmailVerificationScreenBinding get() = _binding!!

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    val screenName: String by trackScreenName("Secure login")
    /**
     * Uses viewModels(), so this state belongs to this fragment alone, unlike the two view models
     * above it.
     */
    private val viewModel: EmailVerificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = EmailVerificationScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()
        binding.rootView.clearKeyboard()
        (dialog as? BottomSheetDialog)?.disableManualDismiss(views = *arrayOf(binding.scroller))

        // The email is put into the string resource, and the markup in it is then rendered by
        // fromHtml.
        binding.emailVerificationInfoPart1.text =
            getString(R.string.email_verification_info_part1, requiredArgs.email.value)
                .fromHtml()

        viewModel.initUIState()

        // Each emission rebinds the label, the animation and both error views from one state
        // object, so they never come from different states.
        viewLifecycleOwner.observe(viewModel.state) {
            binding.emailVerificationAskCodeAction.text =
                it.buttonText.asString(binding.emailVerificationAskCodeAction.context)
            setupAnim(it.buttonAnim)

            binding.emailVerificationErrorIcon.visibleElseGone { it.showError }
            binding.emailVerificationError.visibleElseGone { it.showError }
            // The announcement is made on every emission whose showError is true, not only when
            // the error first appears.
            if (it.showError) {
                binding.emailVerificationError.context.setAnnounceForAccessibility(
                    getString(R.string.email_verification_error_text),
                    AccessibilityEvent.TYPE_ANNOUNCEMENT,
                )
            }
        }

        binding.emailVerificationAskCodeAction.setSafeOnClickListener {
            // Unknown connectivity counts as available
            val status =
                (activity as? NavigationActivity)?.internetStatus()
                    ?: ConnectivityObserver.Status.Available

            // Any status other than Available is treated as offline, so no request is sent.
            if (status != ConnectivityObserver.Status.Available) {
                // The config view model gets an empty-message network exception for the error
                // screen to read before it opens.
                configViewModel.updateErrorMessage(ApolloNetworkException(""))
                navigate(R.id.action_EmailVerificationScreen_to_ErrorScreen)
            } else {
                // Loading is shown before the request, so the dots run until the callback sets a
                // new state.
                viewModel.buttonLoadingState()
                bookingViewModel.authenticateUserForVerification(
                    bookingViewModel.retrieveCurrentBaseUrl(),
                    requiredArgs.orderNumber,
                    requiredArgs.email,
                    partnerId,
                ) { instruction ->
                    viewModel.setEmailVerificationUIState(instruction)
                    // Any other instruction only updates the UI state and leaves the sheet open,
                    // for example to show the error.
                    if (instruction == Instruction.CHALLENGED) {
                        goToEmailVerificationActionScreen()
                    } else if (instruction == Instruction.AUTHENTICATED) {
                        goOnVerified()
                    }
                }
                // Logged as soon as the request starts, whatever the callback later returns.
                analyticsClickToSendVerificationEmail()
            }
        }

        binding.cancel.setOnClickListener {
            analyticsClickCancel()
            // A direct dismiss() does not go through onCancel, so only analyticsClickCancel is
            // logged for this button.
            dialog?.dismiss()
        }
    }

    /**
     * Pads the edges by the window insets. For example, with a 30px left inset, the title gets
     * 30px plus 16.dp on its left.
     */
    private fun applyInsets() {
        binding.modalTitle.applyWindowInsets {
            binding.modalTitle.updatePadding(
                left = it.left + 16.dp,
            )
        }

        binding.cancel.applyWindowInsets {
            binding.cancel.updatePadding(
                right = it.right + 16.dp,
            )
        }

        binding.scroller.applyWindowInsets {
            binding.scroller.updatePadding(
                left = it.left,
                right = it.right,
                bottom = it.bottom,
            )
        }
    }

    private fun goToEmailVerificationActionScreen() {
        // Carries all four arguments this screen received on to the next screen unchanged.
        val arguments = Bundle()
        arguments.email = requiredArgs.email
        arguments.orderNumber = requiredArgs.orderNumber
        arguments.isFromHome = requiredArgs.isFromHome
        arguments.emailVerificationFlow = requiredArgs.emailVerificationFlow
        navigate(
            R.id.action_EmailVerificationScreen_to_EmailVerificationActionScreen,
            arguments,
        )
    }

    /**
     * The site needs no code for this email: contact (asked for from More or its trip list) opens
     * straight away, as it does for a verified email.
     */
    private fun goOnVerified() {
        // For any other flow nothing happens and the sheet stays open. Only the email and the
        // order number are passed on.
        if (requiredArgs.emailVerificationFlow in listOf("More", "ContactUsList")) {
            navigate(R.id.action_EmailVerificationScreen_to_ContactUsScreen, Bundle().apply {
                email = requiredArgs.email
                orderNumber = requiredArgs.orderNumber
            })
        }
    }

    private fun setupAnim(isRunning: Boolean) {
        val anim = binding.dotsLoadingAnim
        // Visibility and playback both follow the flag, so a hidden animation is never left
        // playing.
        anim.visibleElseGone { isRunning }

        if (isRunning) anim.playAnimation() else anim.cancelAnimation()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When the sheet closes, the tracked screen goes back to the name in "parent_name". If
        // that key is absent, nothing is set.
        arguments?.getString("parent_name")
            ?.let { parent -> setCurrentScreen(parent) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection
    }
}
