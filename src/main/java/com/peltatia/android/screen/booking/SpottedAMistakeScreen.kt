/*
 * Shows a bottom-sheet dialog where a user who spotted a mistake in a booking can copy the order
 * number, start a chat once they consent to data sharing, or call a phone number shown in an
 * expandable section. subscribeObservers watches the locally stored booking for the order number
 * in the arguments. It passes each booking to SpottedAMistakeViewModel and starts the
 * contact-details and chat-info observations for it. initLayout observes the view model's state
 * and rebuilds the order row, the chat section and the call section, with their listeners, on
 * every emission. All view access relies on the binding, which exists only between onCreateView
 * and onDestroyView.
 */
package com.peltatia.android.screen.booking

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.LatestObserved
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.announceOrderNumber
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.contactTypeUrl
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.email
import com.peltatia.android.common.getClickableSpan
import com.peltatia.android.common.getDp
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.renameClickAction
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.rotate
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.textCopyToClipboard
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.updateRole
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.CallScheduleInfoLayoutBinding
import com.peltatia.android.databinding.SpottedAMistakeScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.screen.contactUs.ContactType
import com.peltatia.android.screen.contactUs.ZendeskChatUser
import com.peltatia.android.screen.contactUs.handleZendeskOnResume
import com.peltatia.android.screen.contactUs.initZendeskChat
import com.peltatia.android.screen.contactUs.navigateToZendeskChat
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SpottedAMistakeScreen : BottomSheetDialogFragment(),
    BookingViewModelUser, ConfigViewModelUser, ZendeskChatUser {

    /**
     * Backing field for the view binding; it is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: SpottedAMistakeScreenBinding? = null
    /**
     * Throws if read while no view exists, for example after onDestroyView.
     */
    private val binding: SpottedAMistakeScreenBinding get() = _binding!!

    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    override var zendeskWasLaunched: Boolean = false
    /**
     * One holder per stream; subscribeObservers and initCallUsDetails call observe on these again
     * for every booking the local booking stream emits.
     */
    private val chatInfoData = LatestObserved()
    private val contactUsDetailsData = LatestObserved()
    val viewModel: SpottedAMistakeViewModel by viewModels()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    /**
     * Navigation actions that this screen supplies to the ZendeskChatUser helpers for the chat
     * link and chat error destinations.
     */
    override val chatLinkActionId: Int = R.id.action_spottedAMistake_to_ChatLinkScreen
    override val chatErrorActionId: Int = R.id.action_spottedAMistake_to_ErrorScreen

    val screenName by trackScreenName("Spotted a mistake")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching, because the fragment hands the root back to the framework,
        // which attaches it itself.
        val binding = SpottedAMistakeScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()
        (dialog as? BottomSheetDialog)?.disableManualDismiss(true)

        subscribeObservers()
        setupListeners()
        initLayout()
    }

    /**
     * Each view pads only the sides that face system bars, keeping its other padding. For example,
     * a 30px left inset gives the title 30px plus 12.getDp() of start padding.
     */
    private fun applyInsets() {
        binding.modalTitle.applyWindowInsets { insets ->
            val view = binding.modalTitle
            view.setPadding(
                insets.left + 12.getDp(),
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
        }
        binding.cancel.applyWindowInsets { insets ->
            val view = binding.cancel
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                insets.right + 12.getDp(),
                view.paddingBottom
            )
        }
        binding.scroller.applyWindowInsets { insets ->
            val view = binding.scroller
            view.setPadding(
                insets.left,
                view.paddingTop,
                insets.right,
                insets.bottom
            )
        }
    }

    private fun initLayout() {
        // Every state emission reruns this block, so the copy, chat and call listeners are
        // replaced each time and capture the newest state.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.apply {
                orderNumberValue.setText(state.orderNumber)
                orderNumberTitle.setText(getString(R.string.one_input_colon, getString(R.string.order_number_title)))

                val copyLayout: View = orderNumberCopyLayout
                copyLayout.setSafeOnClickListener {
                    root.context.textCopyToClipboard(state.orderNumber)
                }
                // Screen readers hear the title followed by the number as formatted by
                // announceOrderNumber, not the raw digits.
                copyLayout.contentDescription =
                    "${orderNumberTitle.text}, ${orderNumberValue.text.toString().announceOrderNumber()}"
                copyLayout.renameClickAction(copyLayout.context.getString(R.string.copy))
            }
            inflateChatViews(state)
            inflateCallUsViews(state)
            onCallUsButtonClicked()
        }
    }

    private fun subscribeObservers() {
        // Each emitted booking refreshes the view model data and starts fresh contact-details and
        // chat-info observations for that booking.
        viewLifecycleOwner.observe(
            bookingViewModel.localBooking(requiredArgs.orderNumber)
        ) { booking ->
            viewModel.provideData(booking)
            initCallUsDetails(booking)

            chatInfoData.observe(viewLifecycleOwner, bookingViewModel.chatInfo(partnerId, booking)) {
                initZendeskChat(it)
            }
        }
    }

    private fun initCallUsDetails(booking: Booking) {
        contactUsDetailsData.observe(viewLifecycleOwner, bookingViewModel.getContactUsDetails(partnerId, booking)) { callUsDetails ->
            viewModel.updateContactUsDetails(callUsDetails)
        }
    }

    /**
     * Runs on every state emission, so the click listener, action label and role are set again
     * each time.
     */
    private fun onCallUsButtonClicked() {
        binding.callUsLayout.also { callUsButton ->
            callUsButton.setOnClickListener { view ->
                binding.apply {
                    // Toggling is animated: showing the details rotates the icon from 0 to 180
                    // degrees over 250 ms, and hiding them rotates it back from 180 to 0.
                    root.animateViews {
                        callUsExpandedLayout.changeVisibility(
                            onVisible = {
                                callUsToggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f, duration = 250)
                            },
                            onGone = {
                                callUsToggleIcon.rotate(invisibleToRotate = 180f, visibleToRotate = 0f)
                            }
                        )
                    }
                }
                // The spoken action follows the visibility read right after the toggle, so an
                // expanded section offers "collapse".
                if (binding.callUsExpandedLayout.isVisible) {
                    view.renameClickAction(getString(R.string.collapse))
                } else {
                    view.renameClickAction(getString(R.string.expand))
                }
            }
            // Sets the first label before any click, based on the current expanded state.
            callUsButton.renameClickAction(
                getString(if (binding.callUsExpandedLayout.isVisible) R.string.collapse else R.string.expand)
            )

            // Reports the row to accessibility services as a Button, so it is announced as one.
            callUsButton.updateRole { _, info ->
                info.className = Button::class.java.name
            }
        }
    }

    private fun inflateCallUsViews(state: SpottedAMistakeUIState) {
        // The whole call card is hidden when the state carries no call info.
        binding.callUsCard.visibleElseGone { state.callUsInfo != null }

        state.callUsInfo?.let { callUsInfo ->
            binding.apply {
                callUsDescription.setText(callUsInfo.description)

                // Clears the old rows first, because this runs on every state emission and would
                // otherwise stack duplicate schedule rows.
                listOfSchedules.removeAllViews()
                callUsInfo.scheduleInfos.forEach { info ->
                    listOfSchedules.inflateChild(CallScheduleInfoLayoutBinding::inflate) {
                        // A missing title becomes empty text rather than a null.
                        it.scheduleTitle.setText(info.title ?: "")
                        it.scheduleDetails.setText(info.details)
                        it.scheduleException.visibleElseGone { info.exception != null }
                        it.scheduleException.setText(info.exception ?: "")
                    }
                }

                val phoneNumber = callUsInfo.phoneInfo.phoneNumber
                buttonCallUs.setText(phoneNumber)
                buttonCallUs.setSafeOnClickListener {
                    // Opens the dialer with a tel: URI. If no app can handle it, startActivity
                    // throws, and the catch keeps the tap from crashing the screen.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("tel:$phoneNumber")
                        startActivity(intent)
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                callUsClarification.apply {
                    visibleElseGone { callUsInfo.phoneInfo.clarification != null }
                    setText(callUsInfo.phoneInfo.clarification ?: "")
                }
            }
        }
    }

    private fun inflateChatViews(state: SpottedAMistakeUIState) {
        // Only the clickable part of the disclaimer opens the privacy page, and it does so through
        // proceed, so connectivity and config are checked first.
        val fullText = getText(R.string.chat_disclaimer)
        val clickable = getString(R.string.chat_disclaimer_clickable)
        getClickableSpan(fullText, clickable, true, textView = binding.chatWithUsDetails) {
            proceed(::moveToPrivacyPage)
        }

        binding.apply {
            // In the warning state the checkbox also switches to its error drawable; otherwise it
            // uses the normal selector.
            if (state.confirmationWarning) {
                warningMessage.visibility = View.VISIBLE
                consentCheckBox.setButtonDrawable(R.drawable.ic_cb_error)
            } else {
                warningMessage.visibility = View.GONE
                consentCheckBox.setButtonDrawable(R.drawable.selector_background_cb)
            }
            // The checkbox mirrors the state; a tap asks the view model to toggle consent, which
            // emits a new state rather than changing the view here.
            consentCheckBox.isChecked = state.allowChat
            consentCheckBox.setSafeOnClickListener {
                viewModel.toggleAllowData()
            }

            warningMessage.visibleElseGone { state.confirmationWarning }
            buttonStartChat.setSafeOnClickListener {
                // Without consent the chat is not started and the user is warned; with consent the
                // chat opens for this order number.
                if (!state.allowChat) {
                    viewModel.warnUser()
                } else {
                    navigateToZendeskChat(requiredArgs.orderNumber)
                }
            }
        }
    }

    private fun moveToPrivacyPage() {
        // The web screen gets the order number, the email and the privacy item of ContactType as
        // its URL argument.
        val bundlePrivacyPolicy = Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            email = requiredArgs.email
            contactTypeUrl = ContactType.Privacy.item
        }

        navigate(R.id.action_spottedAMistake_to_contactUsWeb, bundlePrivacyPolicy)
    }

    override fun onResume() {
        super.onResume()
        // Passes the same order number and email used for chat to the resume handler, which
        // receives the zendeskWasLaunched flag through this class.
        handleZendeskOnResume(requiredArgs.orderNumber, requiredArgs.email)
    }

    private fun proceed(action: () -> Unit) {
        // Treated as online when the activity is not a NavigationActivity or reports no status.
        val connectionStatus = (activity as? NavigationActivity)?.internetStatus()
            ?: ConnectivityObserver.Status.Available

        // The action runs only when flight URLs are loaded and the device is online. Otherwise the
        // error screen opens only if a config error is recorded; for example, offline with
        // ErrorCase.None does nothing.
        if (configViewModel.flightsUrls.value != null
            && connectionStatus == ConnectivityObserver.Status.Available
        ) {
            action()
        } else if (configViewModel.errorCase !is ErrorCase.None) {
            navigate(R.id.action_spottedAMistake_to_ErrorScreen)
        }
    }

    /**
     * Called for back presses or outside taps, but not for the explicit dismiss in setupListeners.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsDialogCancellation()
    }

    /**
     * Restores the analytics screen name to the "parent_name" argument. A missing argument bundle,
     * a missing name or an empty name leaves it unchanged.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val args = arguments
        if (args != null) {
            val parentName = args.getString("parent_name")
            if (parentName != null && parentName.isNotEmpty()) {
                setCurrentScreen(parentName)
            }
        }
    }

    private fun setupListeners() {
        // Logs the close before dismissing. Dismissing directly does not trigger onCancel, so only
        // the close event is recorded.
        binding.cancel.setOnClickListener {
            analyticsDialogClosed()
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep destroyed views; any later
        // binding read throws.
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar
}
