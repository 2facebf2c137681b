/*
 * Shows a bottom-sheet dialog that offers chat and phone contact for the booking named by the
 * order number in its arguments. The local booking stream feeds ContactUsViewModel with the
 * booking and the layout direction. Each booking also starts requests for contact details and chat
 * info, whose results go to the view model and to Zendesk chat setup. From onViewCreated, each
 * emission of the view model's state redraws the consent checkbox, the warning, the chat button
 * and the call-us card. The view binding exists only between onCreateView and onDestroyView.
 */
package com.peltatia.android.screen.itinerary.cancellation

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.peltatia.android.R
import com.peltatia.android.common.addCurvedEdges
import com.peltatia.android.common.LatestObserved
import com.peltatia.android.common.analyticsDialogCancellation
import com.peltatia.android.common.analyticsDialogClosed
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.bottomSheetHeight
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.customBehavior
import com.peltatia.android.common.disableManualDismiss
import com.peltatia.android.common.getClickableSpan
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.rotate
import com.peltatia.android.common.setCurrentScreen
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.email
import com.peltatia.android.common.contactTypeUrl
import com.peltatia.android.screen.contactUs.handleZendeskOnResume
import com.peltatia.android.screen.contactUs.initZendeskChat
import com.peltatia.android.screen.contactUs.navigateToZendeskChat
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.NavigationActivity
import com.peltatia.android.databinding.CallScheduleInfoLayoutBinding
import com.peltatia.android.databinding.CancellationContactUsScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.contactUs.ContactType
import com.peltatia.android.screen.contactUs.ContactUsUIState
import com.peltatia.android.screen.contactUs.ContactUsViewModel
import com.peltatia.android.screen.contactUs.ZendeskChatUser
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CancellationContactUsScreen : BottomSheetDialogFragment(),
    BookingViewModelUser,
    ConfigViewModelUser,
    ZendeskChatUser {

    // Falls back to empty order number and email when opened without arguments
    init {
        // The check runs at construction, so arguments set later by the caller replace this
        // default bundle, and requiredArgs always has an order number and an email to read.
        if (arguments == null) {
            arguments = Bundle().apply {
                orderNumber = OrderNumber("")
                email = Email("")
            }
        }
    }

    /**
     * Part of the ZendeskChatUser contract; the shared Zendesk helpers can use this flag to tell,
     * on resume, whether chat was opened from here.
     */
    override var zendeskWasLaunched: Boolean = false
    private val chatInfoData = LatestObserved()
    /**
     * Holds the contact-details subscription for the latest booking, so a newer booking emission
     * replaces the previous request's observer instead of adding another one.
     */
    private val contactUsDetailsData = LatestObserved()
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    val screenName: String by trackScreenName("Contact us")
    val viewModel: ContactUsViewModel by viewModels()
    private var _binding: CancellationContactUsScreenBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    /**
     * These action ids give the ZendeskChatUser contract this screen's own navigation routes for
     * the chat link and chat error destinations.
     */
    override val chatLinkActionId: Int = R.id.action_CancellationContactUsScreen_to_ChatLinkScreen
    override val chatErrorActionId: Int =
        R.id.action_CancellationContactUsScreen_to_ErrorScreen
    override val configViewModel: ConfigViewModel by activityConfigViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CancellationContactUsScreenBinding.inflate(inflater, container, false)
        (dialog as? BottomSheetDialog)?.customBehavior()
        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each booking emission for this order number refreshes the view model, the call-us
        // details and the chat info together.
        observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            viewModel.provideData(booking, binding.root.isRtl())
            initCallUsDetails(booking)
            // Each booking emission asks for the chat info again; only the latest answer is observed.
            chatInfoData.observe(viewLifecycleOwner, bookingViewModel.chatInfo(partnerId, booking)) { info ->
                initZendeskChat(info)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.parentView.bottomSheetHeight(requireActivity())
        binding.parentView.addCurvedEdges()
        (dialog as? BottomSheetDialog)?.disableManualDismiss(true, binding.contentScroller)
        setupListeners()
        initLayout()
    }

    private fun initLayout() {
        // Every state emission reruns all three view setups, which replaces click listeners and
        // redraws the schedule rows from the current state.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            inflateChatViews(state)
            inflateCallUsViews(state)
            onCallUsButtonClicked()
        }
    }

    private fun inflateChatViews(state: ContactUsUIState) {
        // Turns the clickable part of the disclaimer into a link that opens the privacy page, but
        // only through proceed's connectivity and config check.
        getText(R.string.chat_disclaimer)
            .getClickableSpan(
                getString(R.string.chat_disclaimer_clickable), isClickable = true, isBold = false,
                binding.cancellationContactUsLayout.chatWithUsDetails
            ) {
                proceed {
                    moveToPrivacyPage()
                }
            }
        if (state.confirmationWarning) {
            binding.cancellationContactUsLayout.warningMessage.visibility = View.VISIBLE
            binding.cancellationContactUsLayout.consentCheckBox.setButtonDrawable(R.drawable.ic_cb_error)
        } else {
            binding.cancellationContactUsLayout.warningMessage.visibility = View.GONE
            binding.cancellationContactUsLayout.consentCheckBox.setButtonDrawable(R.drawable.selector_background_cb)
        }
        // The checkbox mirrors state.allowChat, and a click only asks the view model to toggle it,
        // so the next state emission redraws the box.
        binding.cancellationContactUsLayout.consentCheckBox.isChecked = state.allowChat
        binding.cancellationContactUsLayout.consentCheckBox.setSafeOnClickListener {
            viewModel.toggleAllowData()
        }
        binding.cancellationContactUsLayout.warningMessage
            .visibleElseGone { state.confirmationWarning }

        binding.cancellationContactUsLayout.buttonStartChat
            .setSafeOnClickListener {
                // The listener captures the state from this emission, and a new one is set on each
                // emission, so the check uses the latest consent. Without consent the view model
                // is told to warn, and chat does not start.
                if (!state.allowChat) {
                    viewModel.warnUser()
                } else {
                    navigateToZendeskChat(requiredArgs.orderNumber)
                }
            }
    }


    private fun initCallUsDetails(booking: Booking) {
        contactUsDetailsData.observe(viewLifecycleOwner, bookingViewModel.getContactUsDetails(partnerId, booking)) { details ->
            viewModel.updateContactUsDetails(details)
        }
    }

    private fun inflateCallUsViews(state: ContactUsUIState) {
        // The whole card is hidden when the state has no call-us info, and the block below then
        // leaves the old child views as they are.
        binding.cancellationContactUsLayout.callUsCard.visibleElseGone { state.callUsInfo != null }
        state.callUsInfo?.let { info ->
            binding.cancellationContactUsLayout.callUsDescription
                .text = info.description

            // The schedule list is cleared before it is refilled, so repeated state emissions do
            // not stack duplicate schedule rows.
            binding.cancellationContactUsLayout.listOfSchedules
                .removeAllViews()

            info.scheduleInfos.forEach { scheduleInfo ->
                binding.cancellationContactUsLayout.listOfSchedules.inflateChild(CallScheduleInfoLayoutBinding::inflate) { scheduleBinding ->
                    scheduleBinding.scheduleTitle.text = scheduleInfo.title ?: ""
                    scheduleBinding.scheduleDetails.text = scheduleInfo.details
                    scheduleBinding.scheduleException.visibleElseGone { scheduleInfo.exception != null }
                    scheduleBinding.scheduleException.text = scheduleInfo.exception ?: ""
                }
            }

            val phoneNumber = info.phoneInfo.phoneNumber
            binding.cancellationContactUsLayout.buttonCallUs
                .apply {
                    text = phoneNumber
                    setSafeOnClickListener {
                        // The dial intent is a tel: URI opened with ACTION_VIEW. Any failure to
                        // start it, such as no app able to handle tel links, is ignored without
                        // feedback.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse("tel:$phoneNumber")
                            }
                            startActivity(intent)
                        } catch (_: Exception) {
                        }
                    }
                }

            binding.cancellationContactUsLayout.callUsClarification
                .apply {
                    visibleElseGone { info.phoneInfo.clarification != null }
                    text = info.phoneInfo.clarification ?: ""
                }
        }
    }

    private fun moveToPrivacyPage() {
        val bundle = Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            email = requiredArgs.email
            contactTypeUrl = ContactType.Privacy.item
        }
        navigate(
            R.id.action_CancellationContactUsScreen_to_ContactUsWeb,
            bundle
        )
    }

    private fun proceed(action: () -> Unit) {
        // When the host is not a NavigationActivity, the connection is treated as available, so
        // only the config check can block the action.
        val status = (activity as? NavigationActivity)
            ?.internetStatus() ?: ConnectivityObserver.Status.Available
        // The action runs only when flightsUrls holds a value and the status is Available.
        // Otherwise it goes to the error screen when errorCase is not None, and in any other case
        // the tap does nothing.
        if (configViewModel.flightsUrls.value == null || status != ConnectivityObserver.Status.Available) {
            if (configViewModel.errorCase !is ErrorCase.None) {
                navigate(R.id.action_ContactUsScreen_to_ErrorScreen)
            }
        } else {
            action.invoke()
        }
    }

    private fun onCallUsButtonClicked() {
        // Tapping the call-us header toggles the expanded section inside animateViews. The icon's
        // two rotate calls swap 0 and 180 degrees, so it flips direction with each toggle, and
        // only the showing rotation sets a 250 ms duration.
        binding.cancellationContactUsLayout.callUsLayout.setOnClickListener {
            binding.root.animateViews {
                binding.cancellationContactUsLayout.callUsExpandedLayout
                    .changeVisibility(
                        onVisible = {
                            binding.cancellationContactUsLayout.callUsToggleIcon
                                .rotate(invisibleToRotate = 180f, visibleToRotate = 0f, duration = 250L)
                        },
                        onHide = {
                            binding.cancellationContactUsLayout.callUsToggleIcon
                                .rotate(invisibleToRotate = 0f, visibleToRotate = 180f)
                        }
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The order number and email go to the shared Zendesk handler each time the sheet resumes,
        // for example on returning from a launched chat.
        handleZendeskOnResume(requiredArgs.orderNumber, requiredArgs.email)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only cancellations, such as a back press or an outside tap where allowed, are reported
        // here; the close button reports its own event in setupListeners.
        analyticsDialogCancellation()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When a non-empty "parent_name" argument is present, the parent's screen name is restored
        // for tracking after the sheet closes; without it, nothing is reset.
        arguments?.getString("parent_name")?.let { parentName ->
            if (parentName.isNotEmpty()) {
                setCurrentScreen(parentName)
            }
        }
    }

    private fun setupListeners() {
        binding.cancel.setOnClickListener {
            analyticsDialogClosed()
            // The dismissal goes through onDismiss, so the parent screen name is restored, but
            // onCancel is not called on this path.
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released because the fragment can outlive its view; later reads of
        // binding then throw.
        _binding = null
    }

    override fun getTheme(): Int = R.style.Widget_Design_BottomSheet_Modal_Main_Calendar

}
