/*
 * A bottom-sheet dialog where the user types an emailed code, then either verifies it or asks for
 * a new email, and on success plays an animation before routing to a screen chosen by the
 * verification-flow argument. Its look is driven by one state object from the fragment-scoped
 * EmailVerificationActionViewModel. Network work goes through the shared BookingViewModel, whose
 * callbacks hand results back through setEmailVerificationActionUIState. Success arrives
 * separately through getVerifyEmailChallengeResult, and the end of the success animation calls
 * navigateAfterSuccess. All view access goes through binding, which is valid only between
 * onCreateView and onDestroyView.
 */
package com.peltatia.android.screen.secureLogin

import android.animation.Animator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.analyticsClickCancel
import com.peltatia.android.common.analyticsClickToReSendVerificationEmail
import com.peltatia.android.common.analyticsClickToVerifyCode
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.getDp
import com.peltatia.android.common.getEmail
import com.peltatia.android.common.getEmailVerificationFlow
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.hideKeyboard
import com.peltatia.android.common.isAccessibilityEnabled
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.logD
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.setAnnounceForAccessibility
import com.peltatia.android.common.setArchiveSelected
import com.peltatia.android.common.setBoundIndex
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setFromPurchase
import com.peltatia.android.common.setMarkedArchive
import com.peltatia.android.common.setPaymentSuccessful
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.common.visibleElseInvisible
import com.peltatia.android.databinding.EmailVerificationActionScreenBinding
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Supplies bookingViewModel and configViewModel for the two user interfaces, and keeps its own
 * per-dialog viewModel for the form's state and resend countdown.
 */
class EmailVerificationActionScreen : BottomSheetDialogFragment() , BookingViewModelUser, ConfigViewModelUser {

    private var _binding: EmailVerificationActionScreenBinding? = null
    /**
     * The non-null accessor throws if used before onCreateView or after onDestroyView clears the
     * backing field.
     */
    val binding get() = _binding!!

    val screenName by trackScreenName("Secure login")

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    /**
     * viewModels() scopes this to the fragment, so its state and timer belong to this dialog
     * alone, unlike the two shared view models above.
     */
    private val viewModel: EmailVerificationActionViewModel by viewModels()

    override fun getTheme(): Int {
        return R.style.Widget_Design_BottomSheet_Modal_Main_PassengerSelection
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = EmailVerificationActionScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()

        // keyboard open
        showKeyBoard()

        // bottom sheet height
        binding.parentView.bottomSheetHeight(
            requireActivity()
        )
        // border
        binding.parentView.addCurvedEdges()

        // user can close dialog only by touching close button
        (dialog as? BottomSheetDialog)?.disableManualDismiss(views = *arrayOf(
            binding.scroller))

        // show the email from the arguments in the info text
        binding.emailVerificationInfoPart3.text = getString(
            R.string.email_verification_info_part3,
            getRequiredArgs().getEmail().value
        ).fromHtml()

        // Sets the initial UI state before the observer below is registered.
        viewModel.initUIState()

        // Every emission rewrites the button text, its loading animation, the link, the info text
        // and the bottom error, so the screen always mirrors the latest state.
        viewLifecycleOwner.observe(viewModel.state) { ui ->

            // primary button

            binding.emailVerificationPrimaryButton.text =
                ui.primaryButtonText.asString(binding.emailVerificationPrimaryButton.context)
            setupPrimaryButtonAnim(ui.primaryButtonAnim)

            // navigation link

            // nav link is only shown while a code is being verified
            binding.emailVerificationNavLink.visibleElseInvisible {
                // Reads the current state value rather than ui, so the link shows only while the
                // primary button is in the Verify state.
                viewModel.state.value?.primaryButtonState == ButtonState.Verify
            }

            // inline error if provided error message
            if (ui.showInlineError) {
                // The same error text is shown on the input and announced, so screen-reader users
                // hear it too; nothing here runs when showInlineError is false.
                binding.emailVerificationInput.showError()
                binding.emailVerificationInput.initView(
                    ui.inlineErrorText.asString(
                        binding.emailVerificationInput.context
                    )
                )
                requireContext().setAnnounceForAccessibility(
                    ui.inlineErrorText.asString(binding.emailVerificationInput.context),
                    AccessibilityEvent.TYPE_ANNOUNCEMENT
                )
            }

            // field text
            binding.emailVerificationFieldText.visibleElseGone { ui.showInfoText }

            // bottom error text
            binding.emailVerificationError.visibleElseGone { ui.showBottomError }
            // The bottom error icon and its text share the showBottomError flag, so they appear
            // and vanish together.
            binding.emailVerificationErrorIcon.visibleElseGone { ui.showBottomError }
            binding.emailVerificationError.text =
                ui.bottomErrorText.asString(binding.emailVerificationError.context)
        }

        // Only a true result starts the success sequence; false emissions are ignored.
        viewLifecycleOwner.observe(bookingViewModel.getVerifyEmailChallengeResult) { result ->
            if (result) {
                setupSuccessAnimView()

                // The listener is attached after playAnimation has already started in
                // setupSuccessAnimView; navigation happens only in onAnimationEnd, not on cancel.
                binding.emailVerificationSuccessAnim.addAnimatorListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        logD(this, "Email verification success animation started")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        logD(this, "Email verification success animation finished")
                        // Clears the shared success result before navigating, so an observer of
                        // getVerifyEmailChallengeResult does not see this success again.
                        bookingViewModel.resetVerifyEmailChallengeResult()
                        requireContext().setAnnounceForAccessibility(
                            getString(R.string.email_verification_anim),
                            AccessibilityEvent.TYPE_ANNOUNCEMENT
                        )
                        navigateAfterSuccess()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        logD(this, "Email verification success animation canceled")
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        logD(this, "Email verification success animation repeat")
                    }
                })

            }
        }

        // The NewTrip branch of navigateAfterSuccess only starts searchBooking; the move to the
        // progress screen happens here when isSearchBookingRunning emits true.
        viewLifecycleOwner.observe(bookingViewModel.isSearchBookingRunning) { result ->
            if (result) {
                goToProgressScreen()
            }
        }

        binding.emailVerificationPrimaryButton.setSafeOnClickListener {
            // check internet
            val internetStatus =
                (activity as? NavigationActivity)?.internetStatus()
                    ?: ConnectivityObserver.Status.Available

            if (internetStatus != ConnectivityObserver.Status.Available) {
                // An ApolloNetworkException with an empty message is stored in the config view
                // model before the error screen opens.
                configViewModel.updateErrorMessage(ApolloNetworkException(""))
                navigate(R.id.action_EmailVerificationActionScreen_to_ErrorScreen)
            } else {
                // A null state or any button state other than Verify and Resend falls into else,
                // so the click does nothing.
                when (viewModel.state.value?.primaryButtonState) {
                    ButtonState.Verify -> {

                        val secureLoginCode: String =
                            binding.emailVerificationInput.value

                        // Sends the typed code with the email argument and partner id; the
                        // callback result updates the local state, and the analytics event is sent
                        // once the call has started, whatever its outcome.
                        bookingViewModel.verifyEmail(
                            secureLoginCode,
                            getRequiredArgs().getEmail(),
                            getPartnerId()
                        ) {
                            viewModel.setEmailVerificationActionUIState(it)
                        }

                        analyticsClickToVerifyCode()
                    }

                    ButtonState.Resend -> {

                        // The loading state is set before the request, so the button shows
                        // progress until the callback replaces the state.
                        viewModel.primaryButtonLoadingState()

                        // The base URL is read at click time, not cached when the dialog opens.
                        val baseUrl = bookingViewModel.retrieveCurrentBaseUrl()
                        bookingViewModel.authenticateUserForVerification(
                            baseUrl,
                            getRequiredArgs().getOrderNumber(),
                            getRequiredArgs().getEmail(),
                            getPartnerId()
                        ) {
                            viewModel.setEmailVerificationActionUIState(it)
                        }

                        analyticsClickToReSendVerificationEmail()
                    }

                    else -> Unit
                }
            }
        }

        binding.emailVerificationNavLink.setSafeOnClickListener {
            // check internet
            val internetStatus =
                (activity as? NavigationActivity)?.internetStatus()
                    ?: ConnectivityObserver.Status.Available

            if (internetStatus != ConnectivityObserver.Status.Available) {
                configViewModel.updateErrorMessage(ApolloNetworkException(""))
                navigate(R.id.action_EmailVerificationActionScreen_to_ErrorScreen)
            } else {
                // A null timer means no countdown is running, so a new email may be requested; the
                // countdown is started before the request is sent.
                if (viewModel.timer.value == null) {

                    viewModel.setCountdownTimer()

                    val baseUrl = bookingViewModel.retrieveCurrentBaseUrl()
                    bookingViewModel.authenticateUserForVerification(
                        baseUrl,
                        getRequiredArgs().getOrderNumber(),
                        getRequiredArgs().getEmail(),
                        getPartnerId()
                    ) {
                        viewModel.setEmailVerificationActionUIState(it)
                    }
                } else {
                    // While a countdown runs, a long toast shows the string with the current timer
                    // value filled in, and no request is made.
                    Toast.makeText(
                        context,
                        context?.getString(
                            R.string.email_verification_resend_snackbar, viewModel.timer.value
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Dialog.dismiss does not trigger onCancel, so this button logs analyticsClickCancel but
        // not analyticsDialogCancellation.
        binding.cancel.setOnClickListener {
            analyticsClickCancel()
            dialog?.dismiss()
        }
    }

    /**
     * Each view keeps its own top padding and takes only the inset sides it borders: the title
     * gets the left inset plus getDp(16), the close button the right inset plus getDp(16), and the
     * scroller the left, right and bottom insets.
     */
    private fun applyInsets() {
        binding.modalTitle.applyWindowInsets {
            binding.modalTitle.setPadding(
                it.left + getDp(16),
                binding.modalTitle.paddingTop,
                binding.modalTitle.paddingRight,
                binding.modalTitle.paddingBottom
            )
        }
        binding.cancel.applyWindowInsets {
            binding.cancel.setPadding(
                binding.cancel.paddingLeft,
                binding.cancel.paddingTop,
                it.right + getDp(16),
                binding.cancel.paddingBottom
            )
        }
        binding.scroller.applyWindowInsets {
            binding.scroller.setPadding(
                it.left,
                binding.scroller.paddingTop,
                it.right,
                it.bottom
            )
        }
    }

    /**
     * Passes the isFromHome argument through to the progress screen.
     */
    private fun goToProgressScreen() {
        val bundle = bundleOf(
            "isFromHome" to getRequiredArgs().isFromHome(),
        )
        navigate(R.id.action_EmailVerificationActionScreen_to_GetBookingProgressScreen, bundle)
    }

    /**
     * Chooses the next screen from the flow argument; popBackStack with inclusive false keeps the
     * target on top, and does nothing if it is not on the back stack. A flow string matching no
     * branch leaves the dialog showing its success view.
     */
    internal fun navigateAfterSuccess() {
        when (getRequiredArgs().getEmailVerificationFlow()) {
            "Itinerary" -> {
                findNavController().popBackStack(R.id.tripInfoContainerScreen, false)
            }

            "NewTrip" -> {
                    // No navigation here; the isSearchBookingRunning observer moves on to the
                    // progress screen.
                    bookingViewModel.searchBooking(
                        getRequiredArgs().getOrderNumber(),
                        getRequiredArgs().getEmail(),
                        getPartnerId(),
                        false,
                    )

            }

            "Home" -> {
                findNavController().popBackStack(R.id.homeViewScreen, false)
            }

            "More" -> {
                findNavController().popBackStack(R.id.moreScreen, false)
            }

            "ManageTrip" -> {
                findNavController().popBackStack(R.id.manageTripWeb, false)
            }

            "Overview" -> {
                findNavController().popBackStack(R.id.tripItineraryScreen, false)
            }

            "ExistingTrip" -> {
                // load the stored booking, then open the travel plan
                viewLifecycleOwner.observeOnce(
                    bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())
                ) {
                    bookingViewModel.getFlightData(it, getPartnerId())
                    goToMTPLoadingScreen()
                }
            }

            "ContactUsList" -> {
                findNavController().popBackStack(R.id.contactBookingListScreen, false)
            }

            "ContactUs" -> {
                findNavController().popBackStack(R.id.contactUsWeb, false)
            }
        }
    }

    private fun goToMTPLoadingScreen() {
        // The loading screen receives every flag as false and the bound index 0.
        val bundle = Bundle().apply {
            setArchiveSelected(false)
            setPaymentSuccessful(false)
            setFromPurchase(false)
            setFromHome(false)
            setBoundIndex(0)
            setMarkedArchive(false)
        }
        navigate(R.id.action_EmailVerificationActionScreen_to_MobileTravelPlanLoadingScreen, bundle)
    }

    /**
     * Running shows and plays the button's loading animation; otherwise it is hidden with GONE and
     * cancelled.
     */
    private fun setupPrimaryButtonAnim(isRunning: Boolean) {
        if (isRunning) {
            binding.emailVerificationPrimaryButtonAnim.visibility = View.VISIBLE
            binding.emailVerificationPrimaryButtonAnim.playAnimation()
        } else {
            binding.emailVerificationPrimaryButtonAnim.visibility = View.GONE
            binding.emailVerificationPrimaryButtonAnim.cancelAnimation()
        }
    }

    private fun setupSuccessAnimView() {
        // Hides the keyboard, the form and the close button; with manual dismiss already disabled,
        // the sheet cannot be closed while the success animation plays.
        hideKeyboard()
        binding.cancel.visibility = View.GONE
        binding.scroller.visibility = View.GONE
        binding.successAnimView.visibility = View.VISIBLE
        binding.emailVerificationSuccessAnim.playAnimation()
    }

    private fun showKeyBoard() {
        // The keyboard is forced open only when accessibility is off.
        if (!requireContext().isAccessibilityEnabled()) {
            binding.emailVerificationInput.forceKeyboardOpen()
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by back press, not when dismiss is called
     * directly.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    /**
     * Runs for every dismissal, including cancel and the close button, and restores the screen
     * name from the "parent_name" argument when one is given.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        arguments?.getString("parent_name")?.let {
            setCurrentScreen(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after the view is destroyed.
        _binding = null
    }

}
