/*
 * Shows contact options for one booking, or only the questions card when the order number argument
 * is empty. With a booking, each emission of the stored booking feeds ContactUsViewModel and
 * re-subscribes to the contact details and chat info through LatestObserved holders. The view
 * model's state is rendered into the booking summary, a changed or cancelled badge, the airline
 * card, chat consent and the call-us card. Chat launch, resume and error routes come from
 * ZendeskChatUser, using the action ids and zendeskWasLaunched flag given here.
 */
package com.peltatia.android.screen.contactUs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.peltatia.android.R
import com.peltatia.android.common.LatestObserved
import com.peltatia.android.common.analyticsClickCallUs
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.contactTypeUrl
import com.peltatia.android.common.email
import com.peltatia.android.common.getClickableSpan
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isRtl
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.CallScheduleInfoLayoutBinding
import com.peltatia.android.databinding.ContactUsScreenBinding
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.Screen
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

/**
 * Contact us from More: without a booking only the questions page; with one, the booking, chat
 * (after consent), call us with the site's numbers and opening hours, and its airline.
 */
class ContactUsScreen : Screen<ContactUsScreenBinding>(), ConfigViewModelUser, ZendeskChatUser {

    val screenName by trackScreenName("Contact us")
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContactUsScreenBinding =
        ContactUsScreenBinding::inflate
    /**
     * Fragment-scoped, so the consent toggle and the warning live as long as this screen.
     */
    val viewModel: ContactUsViewModel by viewModels()

    override var zendeskWasLaunched: Boolean = false
    private val chatInfoData = LatestObserved()
    private val contactUsDetailsData = LatestObserved()
    override val chatLinkActionId: Int = R.id.action_ContactUsScreen_to_ChatLinkScreen
    override val chatErrorActionId: Int = R.id.action_ContactUsScreen_to_ErrorScreen

    /**
     * An empty order number means no booking; the defaults set in onCreate make this false when
     * the screen opens without arguments.
     */
    private val hasBooking get() = requiredArgs.orderNumber.value.isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a booking (none stored) the screen opens without arguments.
        if (arguments == null) {
            // Empty values keep requiredArgs readable, and openPage still passes an order number
            // and email.
            arguments = Bundle().apply {
                orderNumber = OrderNumber("")
                email = Email("")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.applyWindowInsets { binding.rootView.setPadding(it.left, it.top, it.right, it.bottom) }
        binding.bookingDetailsCard.visibleElseGone { hasBooking }
        binding.contactUsContainer.root.visibleElseGone { hasBooking }
        binding.airlineInformationInfo.visibleElseGone { hasBooking }
        binding.contactAirlineContainer.root.visibleElseGone { hasBooking }
        binding.contactUsNoOrderContainer.root.visibleElseGone { !hasBooking }
        // The questions card works with or without a booking.
        binding.faqCard.setSafeOnClickListener { openPage(ContactType.Contact) }
        // Without a booking nothing is observed, so render never runs and only the no-order
        // container is shown.
        if (!hasBooking) return

        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            if (!safeUiOperation) return@observe
            // Passes the layout direction so the view model can build direction-dependent text.
            viewModel.provideData(booking, binding.root.isRtl())
            viewModel.bookingRefundStatus = booking.refundStatus
            // Requested again on each booking emission; the holder is reused for every new source.
            contactUsDetailsData.observe(viewLifecycleOwner, bookingViewModel.getContactUsDetails(partnerId, booking)) {
                viewModel.updateContactUsDetails(it)
            }
            chatInfoData.observe(viewLifecycleOwner, bookingViewModel.chatInfo(partnerId, booking)) { initZendeskChat(it) }
        }
        // Registered once per view, so chat and call-us content appear only when the view model
        // emits state.
        viewModel.state.observe(viewLifecycleOwner) { render(it) }
    }

    override fun onResume() {
        super.onResume()
        // Chat resume handling needs a real order number, so it is skipped without a booking.
        if (hasBooking) handleZendeskOnResume(requiredArgs.orderNumber, requiredArgs.email)
    }

    private fun render(state: ContactUsUIState) {
        val info = state.bookingInfo
        binding.bookingOnd.text = info.airportCodes
        binding.bookingOnd.contentDescription = info.airportNames
        binding.bookingInfo.text = getString(R.string.two_info_separated_by_bullets, info.tripType.asString(requireContext()), info.dates)
        binding.orderNumberTitle.text = getString(R.string.order_number_title)
        binding.orderNumberValue.text = info.bookingNumber
        binding.emailTitle.text = getString(R.string.email_colon)
        binding.emailValue.text = info.bookingEmail
        // The badge shows for a cancelled or changed booking; when both are true the cancelled
        // text, colour and icon win.
        binding.orderStateLayout.visibleElseGone { info.cancelled || info.changed }
        if (info.cancelled || info.changed) {
            binding.orderStateText.setText(if (info.cancelled) R.string.booking_canceled else R.string.booking_changed)
            binding.orderStateText.setTextColor(requireContext().getColorFromAttr(
                if (info.cancelled) R.attr.signalsCriticalLight else R.attr.signalsCautionForeground))
            binding.orderStateIcon.setImageResource(if (info.cancelled) R.drawable.ic_x_circle else R.drawable.ic_warning_cycle_caution)
        }
        val airline = state.airlineInfoCardState
        // With two other carriers the name is formatted with the count 2; with none only the
        // primary name shows.
        binding.contactAirlineContainer.airlineName.text = if (airline.otherCarriersSize > 0) {
            getString(R.string.plan_other_carriers, airline.primaryCarrierName, airline.otherCarriersSize)
        } else {
            airline.primaryCarrierName
        }
        renderChat(state)
        renderCallUs(state.callUsInfo)
    }

    private fun renderChat(state: ContactUsUIState) = binding.contactUsContainer.apply {
        // Makes the clickable part of the disclaimer open the privacy page.
        getText(R.string.chat_disclaimer).getClickableSpan(
            getString(R.string.chat_disclaimer_clickable), isClickable = true, isBold = false, chatWithUsDetails
        ) { openPage(ContactType.Privacy) }
        // Each click goes to the view model, and the next rendered state sets the box again.
        consentCheckBox.isChecked = state.allowChat
        consentCheckBox.setSafeOnClickListener { viewModel.toggleAllowData() }
        // The warning appears after warnUser and follows state.confirmationWarning.
        warningMessage.visibleElseGone { state.confirmationWarning }
        buttonStartChat.setSafeOnClickListener {
            // Reads allowChat from the state captured by this render; every render installs a new
            // listener with fresh state.
            if (!state.allowChat) viewModel.warnUser() else navigateToZendeskChat(requiredArgs.orderNumber)
        }
    }

    private fun renderCallUs(callUsInfo: CallUsInfo?) = binding.contactUsContainer.apply {
        // A null call-us info hides the whole card and skips the rest.
        callUsCard.visibleElseGone { callUsInfo != null }
        callUsInfo ?: return@apply
        callUsDescription.text = callUsInfo.description
        // Cleared so that repeated renders do not stack duplicate schedule rows.
        listOfSchedules.removeAllViews()
        callUsInfo.scheduleInfos.forEach { info ->
            listOfSchedules.inflateChild(CallScheduleInfoLayoutBinding::inflate) {
                it.scheduleTitle.text = info.title.orEmpty()
                it.scheduleDetails.text = info.details
                // The exception row shows only when the schedule has an exception.
                it.scheduleException.visibleElseGone { info.exception != null }
                it.scheduleException.text = info.exception.orEmpty()
            }
        }
        val phoneNumber = callUsInfo.phoneInfo.phoneNumber
        buttonCallUs.text = phoneNumber
        buttonCallUs.setSafeOnClickListener {
            analyticsClickCallUs(requiredArgs.orderNumber)
            // No app that dials leaves the tap without effect.
            runCatching { startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))) }
        }
        // The clarification row is hidden when the phone info has none.
        callUsClarification.visibleElseGone { callUsInfo.phoneInfo.clarification != null }
        callUsClarification.text = callUsInfo.phoneInfo.clarification.orEmpty()
    }

    /** The site's contact, travel-conditions or privacy page: the booking's, else the pre-booking one. */
    private fun openPage(type: ContactType) {
        // Without a booking, the empty order number and email from onCreate are passed, which
        // yields the pre-booking page.
        navigate(R.id.action_ContactUsScreen_to_ContactUsWeb, Bundle().apply {
            orderNumber = requiredArgs.orderNumber
            email = requiredArgs.email
            contactTypeUrl = type.item
        })
    }
}
