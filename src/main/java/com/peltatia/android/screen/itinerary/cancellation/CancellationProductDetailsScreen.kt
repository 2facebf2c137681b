/*
 * Shows the details of one cancellation product for a booking, together with chat and phone
 * contact options. onCreate looks up the product by the id in the arguments and hands it to the
 * screen's view model. It also observes the local booking to fetch contact-us details and chat
 * info for that booking. onViewCreated observes the same booking and redraws every section each
 * time the view model's state emits. Clicks on the consent checkbox and the chat button call back
 * into the view model, and onResume refreshes the flights URLs that proceed() checks before it
 * opens the privacy page.
 */
package com.peltatia.android.screen.itinerary.cancellation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.analyticsClickCallUs
import com.peltatia.android.common.LatestObserved
import com.peltatia.android.common.getCancellationProductId
import com.peltatia.android.common.getEmail
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.setCancellationProductId
import com.peltatia.android.common.setContactTypeUrl
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.fromHtmlWithNewLine
import com.peltatia.android.common.getClickableSpan
import com.peltatia.android.common.isUrlRelative
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.handleUrlClicks
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.animateViews
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.common.changeVisibility
import com.peltatia.android.common.rotate
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.databinding.CallScheduleInfoLayoutBinding
import com.peltatia.android.databinding.CancellationProductDetailsScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.Email
import com.peltatia.android.model.ErrorCase
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.contactUs.ContactType
import com.peltatia.android.screen.contactUs.ZendeskChatUser
import com.peltatia.android.screen.contactUs.handleZendeskOnResume
import com.peltatia.android.screen.contactUs.initZendeskChat
import com.peltatia.android.screen.contactUs.navigateToZendeskChat
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel

class CancellationProductDetailsScreen : Screen<CancellationProductDetailsScreenBinding>(),
    ConfigViewModelUser, ZendeskChatUser {
    val screenName by trackScreenName(" Cancellation product details")
    val viewModel: CancellationProductDetailsViewModel by viewModels()
    override val configViewModel by activityConfigViewModel()
    override val chatLinkActionId = R.id.action_CancellationProductDetailsScreen_to_ChatLinkScreen
    override val chatErrorActionId = R.id.action_CancellationProductDetailsScreen_to_ErrorScreen
    override var zendeskWasLaunched: Boolean = false
    /**
     * Separate holders are kept for the chat-info stream and the contact-details stream, because
     * both are observed again each time the booking emits.
     */
    private val chatInfoData = LatestObserved()
    private val contactUsDetailsData = LatestObserved()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) ->
    CancellationProductDetailsScreenBinding
        get() = CancellationProductDetailsScreenBinding::inflate

    /**
     * A screen created without a bundle gets a default order number, a default email and a product
     * id of "-1", so later requiredArgs reads have values to return.
     */
    init {
        if (arguments == null) {
            arguments = Bundle().apply {
                setOrderNumber(OrderNumber(""))
                setEmail(Email(""))
                setCancellationProductId("-1")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lookup result is passed to the view model as is, even when no product matches the
        // id.
        val product = bookingViewModel.findCancellationProductById(
            requiredArgs.getCancellationProductId()
        )
        viewModel.provideNetworkData(product)
        // Each booking emission requests fresh contact-us details and chat info for this partner
        // and booking.
        observe(bookingViewModel.localBooking(requiredArgs.getOrderNumber())) { booking ->
            initCallUsDetails(booking)
            chatInfoData.observe(viewLifecycleOwner, bookingViewModel.chatInfo(getPartnerId(), booking)) { freshChatInfo ->
                initZendeskChat(freshChatInfo)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        subscribeObservers()
    }

    private fun subscribeObservers() {
        // Each booking emission removes the earlier state observer before adding a new one. Only
        // one observer then holds the latest booking; without the removal, every booking emission
        // would add another observer and each state change would redraw the views several times.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.getOrderNumber())) { booking ->
            viewModel.state.removeObservers(viewLifecycleOwner)
            viewModel.state.observe(viewLifecycleOwner) { detailsUI ->
                detailsUI ?: return@observe // no product found for the id: nothing to show
                // All sections are redrawn from the same state object. The call-us toggle listener
                // is set again at the end of every render.
                inflateDetailsViews(detailsUI, booking)
                inflateChatViews(detailsUI)
                inflateCallUsViews(detailsUI)
                onCallUsButtonClicked()
            }
        }
    }

    private fun inflateDetailsViews(
        detailsUI: CancellationDetailsUI.CancellationProductDetailsUI,
        booking: Booking
    ) {
        binding.productTitle.text = detailsUI.name
        binding.detailedDescription.text = detailsUI.detailedDescription?.fromHtmlWithNewLine()
        // For a relative link, any trailing slash is removed from the booking's site URL, then
        // "/from/", the partner id and the link are appended. For example, site "X/", partner "p"
        // and link "/faq" give "X/from/p/faq". Absolute links are opened unchanged.
        binding.detailedDescription.handleUrlClicks { clickedLink ->
            // Relative links are resolved against the booking's site
            if (clickedLink.isUrlRelative()) {
                val siteUrl = getSiteUrl(booking.orderDetails)
                val base = siteUrl.removeSuffix("/")
                val fullyQualifiedUrl =
                    "$base/from/${getPartnerId()}${clickedLink}"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullyQualifiedUrl)))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickedLink)))
            }
        }
    }

    private fun inflateChatViews(
        detailsUI: CancellationDetailsUI.CancellationProductDetailsUI
    ) {
        val disclaimerText = getText(R.string.chat_disclaimer)
        val clickableText = getString(R.string.chat_disclaimer_clickable)

        // Only the clickable part of the disclaimer text opens the privacy page, and only after
        // proceed's checks pass.
        getClickableSpan(
            disclaimerText,
            clickableText,
            isUnderlined = true,
            textView = binding.cancellationContactUsLayout.chatWithUsDetails
        ) {
            proceed {
                moveToPrivacyPage()
            }
        }
        // Set warning visibility based on state
        if (detailsUI.confirmationWarning) {
            // A required consent that was not given shows the warning and switches the checkbox to
            // its error drawable. Otherwise the normal selector drawable is restored.
            binding.cancellationContactUsLayout.warningMessage.visibility = View.VISIBLE
            binding.cancellationContactUsLayout.consentCheckBox
                .setButtonDrawable(R.drawable.ic_cb_error)
        } else {
            binding.cancellationContactUsLayout.warningMessage.visibility = View.GONE
            binding.cancellationContactUsLayout.consentCheckBox
                .setButtonDrawable(R.drawable.selector_background_cb)
        }
        // The checked state comes from the view model state. A click asks the view model to toggle
        // consent, and the next render redraws the checkbox.
        binding.cancellationContactUsLayout.consentCheckBox.isChecked = detailsUI.allowChat
        binding.cancellationContactUsLayout.consentCheckBox.setSafeOnClickListener {
            viewModel.toggleAllowData()
        }
        binding.cancellationContactUsLayout.warningMessage.visibleElseGone {
            detailsUI.confirmationWarning
        }
        binding.cancellationContactUsLayout.buttonStartChat.setSafeOnClickListener {
            // The detailsUI captured at this render decides the action: without consent the view
            // model is asked to warn the user; with consent the chat opens for this order.
            if (!detailsUI.allowChat) {
                viewModel.warnUser()
            } else {
                navigateToZendeskChat(requiredArgs.getOrderNumber())
            }
        }
    }

    private fun initCallUsDetails(booking: Booking) {
        // Contact-us details are handed to the view model. The call-us card is then drawn from the
        // state's callUsInfo.
        contactUsDetailsData.observe(viewLifecycleOwner, bookingViewModel.getContactUsDetails(getPartnerId(), booking)) { contactUsDetails ->
            viewModel.updateCallUsDetails(contactUsDetails)
        }
    }

    private fun inflateCallUsViews(
        detailsUI: CancellationDetailsUI.CancellationProductDetailsUI
    ) {
        // The whole call-us card is hidden when the state has no callUsInfo.
        binding.cancellationContactUsLayout.callUsCard.visibleElseGone {
            detailsUI.callUsInfo != null
        }
        detailsUI.callUsInfo?.let { callUsInfo ->
            binding.cancellationContactUsLayout.callUsDescription.text = callUsInfo.description
            // Existing schedule rows are cleared first so a redraw does not append duplicates.
            binding.cancellationContactUsLayout.listOfSchedules.removeAllViews()
            callUsInfo.scheduleInfos.forEach { schedule ->
                binding.cancellationContactUsLayout.listOfSchedules
                    .inflateChild(CallScheduleInfoLayoutBinding::inflate) { scheduleBinding ->
                        scheduleBinding.scheduleTitle.text = schedule.title ?: ""
                        scheduleBinding.scheduleDetails.text = schedule.details
                        // The exception line is shown only when the schedule has one. The text
                        // falls back to empty otherwise.
                        scheduleBinding.scheduleException.visibleElseGone {
                            schedule.exception != null
                        }
                        scheduleBinding.scheduleException.text = schedule.exception ?: ""
                    }
            }
            val number = callUsInfo.phoneInfo.phoneNumber
            binding.cancellationContactUsLayout.buttonCallUs.apply {
                text = number
                setSafeOnClickListener {
                    // The analytics event is sent before the dialer intent starts. Any exception,
                    // such as ActivityNotFoundException when no app handles tel: URIs, is ignored,
                    // so the click then does nothing.
                    try {
                        analyticsClickCallUs(requiredArgs.getOrderNumber())
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("tel:$number")
                        startActivity(intent)
                    } catch (_: Exception) {
                    }
                }
            }
            // Extra Clarification
            binding.cancellationContactUsLayout.callUsClarification.visibleElseGone {
                // The clarification line is hidden when the phone info has none.
                callUsInfo.phoneInfo.clarification != null
            }
            binding.cancellationContactUsLayout.callUsClarification.text =
                callUsInfo.phoneInfo.clarification ?: ""
        }
    }

    /**
     * The privacy page receives this screen's order number and email, plus the privacy contact
     * type URL.
     */
    private fun moveToPrivacyPage() {
        val args = Bundle().apply {
            setOrderNumber(requiredArgs.getOrderNumber())
            setEmail(requiredArgs.getEmail())
            setContactTypeUrl(ContactType.Privacy.item)
        }
        navigate(R.id.action_CancellationProductDetailsScreen_to_ContactUsWeb, args)
    }

    /**
     * The action runs only when the flights URLs are loaded and the status is Available. The
     * status counts as Available when the activity is not a NavigationActivity. Otherwise the
     * error screen opens only if the config view model holds an error case; with ErrorCase.None,
     * such as offline with no config error, the click does nothing.
     */
    private fun proceed(action: () -> Unit) {
        val status = (activity as? NavigationActivity)?.internetStatus()
            ?: ConnectivityObserver.Status.Available
        if (configViewModel.flightsUrls.value != null && status == ConnectivityObserver.Status.Available) {
            action.invoke()
            return
        }
        if (configViewModel.errorCase !is ErrorCase.None) {
            navigate(R.id.action_ContactUsScreen_to_ErrorScreen)
        }
    }

    private fun onCallUsButtonClicked() {
        // Tapping the call-us header shows or hides the expanded schedule inside the scroller's
        // animation. On show the icon rotates between 180 and 0 degrees over 250 ms. On hide it
        // rotates the other way with rotate's default duration.
        binding.cancellationContactUsLayout.callUsLayout.setOnClickListener {
            binding.scrollerView.animateViews {
                binding.cancellationContactUsLayout.callUsExpandedLayout.changeVisibility(
                    onVisible = {
                        binding.cancellationContactUsLayout.callUsToggleIcon.rotate(
                            invisibleToRotate = 180f,
                            visibleToRotate = 0f,
                            duration = 250L
                        )
                    },
                    onHide = {
                        binding.cancellationContactUsLayout.callUsToggleIcon.rotate(invisibleToRotate = 0f, visibleToRotate = 180f)
                    }
                )
            }
        }
    }

    private fun applyInsets() {
        // Window insets are applied as padding on the scroller so its content stays clear of the
        // system bars.
        binding.scrollerView.applyWindowInsets {
            binding.scrollerView.setPadding(
                it.left,
                it.top,
                it.right,
                it.bottom
            )
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
        // The flights URLs are requested again on every resume, because proceed requires them
        // before opening the privacy page.
        configViewModel.getFlightsUrl(getPartnerId())
        // Chat return handling runs with this screen's order number and email.
        handleZendeskOnResume(requiredArgs.getOrderNumber(), requiredArgs.getEmail())
    }
}
