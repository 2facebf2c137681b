/*
 * Shows a booking's cancellation choices, which are time-limited refund offers, fare-rule and
 * cancel-for-any-reason offers, and cancellation products, and sends taps on them to detail,
 * fare-rules or contact screens. onViewCreated applies insets, subscribes to state, builds the
 * static cards and only then passes bookingViewModel.cancellationOptions to the view model. Each
 * list emitted by viewModel.state is split by subtype and fully re-rendered into two layouts.
 * Order number and email always come from bookingViewModel, while the flags and passenger id read
 * from requiredArgs are forwarded unchanged to the next screen.
 */
package com.peltatia.android.screen.itinerary.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.accessibility.component.LinkCardComponent
import com.peltatia.android.accessibility.loadAccessibleComponent
import com.peltatia.android.common.analyticsClickContactUs
import com.peltatia.android.common.analyticsClickFareRules
import com.peltatia.android.common.analyticsSelectCancellationProduct
import com.peltatia.android.common.analyticsSelectRefundOfferId
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.boundIndex
import com.peltatia.android.common.cancellationProductId
import com.peltatia.android.common.email
import com.peltatia.android.common.fromHtml
import com.peltatia.android.common.getColorFromAttr
import com.peltatia.android.common.getDrawableStart
import com.peltatia.android.common.inflateChild
import com.peltatia.android.common.isArchiveSelected
import com.peltatia.android.common.isFromHome
import com.peltatia.android.common.isPaymentSuccessful
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.passengerId
import com.peltatia.android.common.refundOfferId
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.CancellationOfferCtaItemBinding
import com.peltatia.android.databinding.CancellationOfferWithoutCtaItemBinding
import com.peltatia.android.databinding.CancellationOptionsScreenBinding
import com.peltatia.android.databinding.CancellationProductItemBinding
import com.peltatia.android.model.CancellationReason
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.Screen

class CancellationOptionsScreen : Screen<CancellationOptionsScreenBinding>() {
    val viewModel: CancellationOptionsViewModel by viewModels()
    /**
     * Sent as "parent_name" to the fare-rules and contact screens.
     */
    val screenName by trackScreenName("Cancellation options")

    /**
     * Supplies the generated inflate reference for this screen's binding type.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CancellationOptionsScreenBinding
        get() = CancellationOptionsScreenBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before provideNetworkData so the first state the view model
        // derives is rendered.
        applyInsets()
        subscribeObservers()
        initComponents()
        viewModel.provideNetworkData(bookingViewModel.cancellationOptions)
    }

    private fun initComponents() {
        // The user's current font scale is passed to LinkCardComponent when the contact card is
        // loaded.
        val fontScale = binding.root.context.resources.configuration.fontScale
        binding.contactCard.loadAccessibleComponent(LinkCardComponent(fontScale)) { component ->
            component.icon.setImageResource(R.drawable.ic_more_contact)
            component.title.text = getString(R.string.contact_us_title)
            component.subtitle.visibility = View.GONE
            // The subtitle is hidden and elevation removed, so the card shows only an icon and a
            // title.
            component.card.cardElevation = 0f
            component.card.setSafeOnClickListener {
                contactUsClicked()
            }
            // Screen readers announce the card with the same text as its visible title.
            component.card.contentDescription = getString(R.string.contact_us_title)
        }

        binding.fareRulesCard.setSafeOnClickListener {
            // A null order number or email becomes an empty string wrapped in OrderNumber or
            // Email, so analytics and navigation still run.
            analyticsClickFareRules(OrderNumber(bookingViewModel.orderNumber?.value.orEmpty()))
            navigate(R.id.action_CancellationOptionsScreen_to_FareRulesScreen, bundleOf(
                "parent_name" to screenName,
                "orderNumber" to OrderNumber(bookingViewModel.orderNumber?.value.orEmpty()),
                "email" to Email(bookingViewModel.email?.value.orEmpty())))
        }
    }

    private fun contactUsClicked() {
        analyticsClickContactUs(OrderNumber(bookingViewModel.orderNumber?.value.orEmpty()))
        // Forwards the payment, archive and home flags so the contact screen gets the same context
        // this screen received.
        navigate(R.id.action_CancellationOptionsScreen_to_CancellationContactUsScreen, bundleOf(
            "parent_name" to screenName,
            "orderNumber" to OrderNumber(bookingViewModel.orderNumber?.value.orEmpty()),
            "email" to Email(bookingViewModel.email?.value.orEmpty()),
            "isPaymentSuccessful" to requiredArgs.isPaymentSuccessful,
            "isArchiveSelected" to requiredArgs.isArchiveSelected,
            "isFromHome" to requiredArgs.isFromHome,
            "passengerId" to if (requiredArgs.containsKey("passengerId")) requiredArgs.passengerId else "-1"))
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.observe(viewModel.state) {
            // Each state emission clears the offers and products layouts before rebuilding them, so
            // cards are not stacked on top of earlier renders.
            binding.cancellationOffersLayout.removeAllViews()
            binding.cancellationProductsLayout.removeAllViews()
            // The state list is split by subtype; offers and products are then placed by fixed
            // rules, not by list order.
            val refundOffers = it.filterIsInstance<CancellationOptionUI.RefundOfferUI>()
            val cancellationProducts = it.filterIsInstance<CancellationOptionUI.CancellationProductUI>()

            // This is only the first setting: inflateCFARorTicketRules can change this title's
            // visibility again in the same pass.
            binding.cancellationProductsTitle.visibleElseGone { cancellationProducts.isNotEmpty() }

            // Only one time-limited offer is shown, by priority: void, 24h BR rule, 24h rule
            val voidOffer = refundOffers.find { it.reason == CancellationReason.VOID }
            // Example: if the state holds a void offer and a 24h rule offer, only the void card is
            // added to the offers layout.
            voidOffer?.let { inflateRefundOffer(binding.cancellationOffersLayout, it) }

            val twentyFourHourBrRule = refundOffers.find { it.reason == CancellationReason.TWENTYFOUR_HOUR_BR_RULE }
            if (voidOffer == null && twentyFourHourBrRule != null) {
                inflateRefundOffer(binding.cancellationOffersLayout, twentyFourHourBrRule)
            }

            val twentyFourHourRule = refundOffers.find { it.reason == CancellationReason.TWENTYFOUR_HOUR_RULE }
            // The 24h rule card appears only when neither a void nor a 24h BR rule offer is
            // present, so at most one card reaches the offers layout.
            if (voidOffer == null && twentyFourHourBrRule == null && twentyFourHourRule != null) {
                inflateRefundOffer(binding.cancellationOffersLayout, twentyFourHourRule)
            }

            val ticketRules = refundOffers.find { it.reason == CancellationReason.TICKET_RULES }
            // Ticket-rules cards go to the products layout. They get a CTA only when there is no
            // 24h rule offer and no void offer; a 24h BR rule offer does not affect this flag.
            ticketRules?.let { inflateCFARorTicketRules(it, twentyFourHourRule == null && voidOffer == null) }

            val cancelForAnyReason =
                refundOffers.find { it.reason == CancellationReason.CANCEL_FOR_ANY_REASON }
            cancelForAnyReason?.let {
                // Cancel-for-any-reason also loses its CTA when a ticket-rules offer exists.
                // Example: with ticket rules and CFAR but no void or 24h rule offer, ticket rules
                // shows a CTA and CFAR does not.
                inflateCFARorTicketRules(it, twentyFourHourRule == null && voidOffer == null && ticketRules == null)
            }

            // Products are looked up by fixed codes, so their layout order is always guarantee,
            // cover insurance, EU insurance, non-EU insurance. Products with any other code are
            // not shown, and only the first product of each code appears.
            val cancellationGuarantee = cancellationProducts.find { it.code == "CANCELLATION_GUARANTEE_EXTRA" }
            cancellationGuarantee?.let { inflateCancellationProduct(it) }

            val cancellationInsurance = cancellationProducts.find { it.code == "CANCELLATION_INSURANCE_COVER_GENIUS" }
            cancellationInsurance?.let { inflateCancellationProduct(it) }

            val cancellationEuInsurance = cancellationProducts.find { it.code == "INSURANCE_EU" }
            cancellationEuInsurance?.let { inflateCancellationProduct(it) }

            val cancellationNonEuInsurance = cancellationProducts.find { it.code == "INSURANCE_NON_EU" }
            cancellationNonEuInsurance?.let { inflateCancellationProduct(it) }

            // The per-fare-rules card is a fallback: it needs no products, and then either no
            // offers or exactly one offer that is an expired cancel-for-any-reason. Example: one
            // unexpired CFAR offer keeps it hidden.
            binding.cancellationPerFareRulesCard.visibleElseGone {
                cancellationProducts.isEmpty() &&
                        (refundOffers.isEmpty() ||
                                (refundOffers.size == 1 && cancelForAnyReason != null &&
                                        cancelForAnyReason.expired && refundOffers.firstOrNull() == cancelForAnyReason))
            }
        }

        // Every emission of the locally stored booking asks bookingViewModel to rebuild the fare
        // rules description, together with the order number, email and partnerId.
        viewLifecycleOwner.observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            bookingViewModel.getFareRulesDescription(booking, requiredArgs.orderNumber, requiredArgs.email,
                partnerId)
        }
    }

    /**
     * Builds a CTA card in the products layout when withCta is set and the offer has not expired.
     * Otherwise it builds a card without a CTA, and that card stays tappable unless expired.
     */
    private fun inflateCFARorTicketRules(refundOfferUI: CancellationOptionUI.RefundOfferUI, withCta: Boolean) {
        if (withCta && !refundOfferUI.expired) {
            inflateRefundOffer(binding.cancellationProductsLayout, refundOfferUI)
        } else {
            // This overwrites the visibility set from the product list: a CFAR card shows the
            // products title, a ticket-rules card hides it.
            binding.cancellationProductsTitle.visibleElseGone { refundOfferUI.reason == CancellationReason.CANCEL_FOR_ANY_REASON }
            binding.cancellationProductsLayout.inflateChild(CancellationOfferWithoutCtaItemBinding::inflate) {
                it.title.text = refundOfferUI.title
                // The time-left text is resolved against the offers layout's context, even though
                // the card sits in the products layout.
                it.timeLeft.text = refundOfferUI.timeLeft.asString(binding.cancellationOffersLayout.context)

                // Priority is expired (critical tint), then highlighted (caution tint), then
                // transparent. The same order decides the text and icon colours below.
                val timeLeftBackgroundColor =
                    if (refundOfferUI.expired) {
                        binding.cancellationOffersLayout.context?.getColorFromAttr(R.attr.signalsCriticalTint)
                    } else if (refundOfferUI.isTimeLeftHighlighted) {
                        binding.cancellationOffersLayout.context?.getColorFromAttr(R.attr.signalsCautionTint)
                    } else {
                        binding.cancellationOffersLayout.context.getColor(R.color.colorTransparent)
                    }

                val textColor = when {
                    refundOfferUI.expired -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr
                        .signalsCriticalDark)
                    refundOfferUI.isTimeLeftHighlighted -> binding.cancellationOffersLayout.context
                        .getColorFromAttr(R.attr.signalsCautionDark)
                    else -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr.textColorPrimary)
                }

                // The icon uses plain black in the neutral case, while the text uses the theme's
                // primary text colour.
                val drawableColor = when {
                    refundOfferUI.expired -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr
                        .signalsCriticalDark)
                    refundOfferUI.isTimeLeftHighlighted -> binding.cancellationOffersLayout.context
                        .getColorFromAttr(R.attr.signalsCautionDark)
                    else -> binding.cancellationOffersLayout.context.getColor(R.color.black)
                }

                it.timeLeft.setTextColor(textColor)
                it.timeLeft.setBackgroundColor(timeLeftBackgroundColor ?: R.color.colorTransparent)

                it.timeLeft.getDrawableStart()?.setTint(drawableColor)

                // An expired offer hides its refund estimate and indicator and shows the expired
                // description instead.
                it.estimatedRefundLayout.visibleElseGone { refundOfferUI.expired.not() }
                it.estimatedRefund.text = refundOfferUI.estimatedRefund

                it.expiredDescription.visibleElseGone { refundOfferUI.expired }

                it.indicator.visibleElseGone { refundOfferUI.expired.not() }

                // No click listener is set on expired cards, so they cannot be selected.
                if (!refundOfferUI.expired) {
                    it.cancellationOfferCard.setSafeOnClickListener {
                        offerSelected(refundOfferUI.id)
                    }
                }
            }
        }
    }

    /**
     * Builds a card with a cancel action in parentLayout, which is the offers or products layout.
     * Remaining time and estimated refund are always made visible here, whatever the expiry state,
     * and the colours follow the same expired, highlighted, neutral order.
     */
    private fun inflateRefundOffer(parentLayout: LinearLayout, refundOfferUI: CancellationOptionUI.RefundOfferUI) {
        parentLayout.inflateChild(CancellationOfferCtaItemBinding::inflate) {
            it.title.text = refundOfferUI.title

            it.remainingTimeLayout.visibility = View.VISIBLE
            it.timeLeft.text = refundOfferUI.timeLeft.asString(binding.cancellationOffersLayout.context)

            val timeLeftBackgroundColor =
                if (refundOfferUI.expired) {
                    binding.cancellationOffersLayout.context?.getColorFromAttr(R.attr.signalsCriticalTint)
                } else if (refundOfferUI.isTimeLeftHighlighted) {
                    binding.cancellationOffersLayout.context?.getColorFromAttr(R.attr.signalsCautionTint)
                } else {
                    binding.cancellationOffersLayout.context.getColor(R.color.colorTransparent)
                }

            val textColor = when {
                refundOfferUI.expired -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr.signalsCriticalDark)
                refundOfferUI.isTimeLeftHighlighted -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr.signalsCautionDark)
                else -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr.textColorPrimary)
            }

            val drawableColor = when {
                refundOfferUI.expired -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr.signalsCriticalDark)
                refundOfferUI.isTimeLeftHighlighted -> binding.cancellationOffersLayout.context.getColorFromAttr(R.attr.signalsCautionDark)
                else -> binding.cancellationOffersLayout.context.getColor(R.color.black)
            }

            it.timeLeft.setTextColor(textColor)
            it.timeLeft.setBackgroundColor(timeLeftBackgroundColor ?: R.color.colorTransparent)

            it.timeLeft.getDrawableStart()?.setTint(drawableColor)

            it.estimatedRefundLayout.visibility = View.VISIBLE
            it.estimatedRefund.text = refundOfferUI.estimatedRefund

            // The description is parsed as HTML. A null description hides the view, so no empty
            // gap is left.
            if (refundOfferUI.description != null) {
                it.description.text = refundOfferUI.description.fromHtml()
            } else
                it.description.visibility = View.GONE

            // Only the cancel action button opens the offer details, not the whole card.
            it.cancelAction.setSafeOnClickListener {
                offerSelected(refundOfferUI.id)
            }
        }
    }

    /**
     * Product cards show a title and description. The whole root view is clickable and opens
     * product details by product id.
     */
    private fun inflateCancellationProduct(cancellationProductUI: CancellationOptionUI.CancellationProductUI) {
        binding.cancellationProductsLayout.inflateChild(CancellationProductItemBinding::inflate) {
            it.title.text = cancellationProductUI.title
            it.description.text = cancellationProductUI.description

            it.root.setOnClickListener {
                productSelected(cancellationProductUI.id)
            }
        }
    }

    /**
     * Logs the chosen offer id and order number, then opens offer details with those two values as
     * the only arguments.
     */
    private fun offerSelected(offerId: Long) {
        analyticsSelectRefundOfferId(offerId, OrderNumber(bookingViewModel.orderNumber?.value.orEmpty()))
        navigate(R.id.action_CancellationOptionsScreen_to_CancellationOfferDetailsScreen, Bundle().apply {
            orderNumber = OrderNumber(bookingViewModel.orderNumber?.value.orEmpty())
            refundOfferId = offerId
        })
    }

    /**
     * Forwards more context than offerSelected does: bound index, the three flags, passenger id
     * (defaulting to "-1"), product id and email.
     */
    private fun productSelected(id : String) {
        analyticsSelectCancellationProduct(id, OrderNumber(bookingViewModel.orderNumber?.value.orEmpty()))
        navigate(R.id.action_CancellationOptionsScreen_to_CancellationProductDetailsScreen, Bundle().apply {
            orderNumber = OrderNumber(bookingViewModel.orderNumber?.value.orEmpty())
            boundIndex = requiredArgs.boundIndex
            isPaymentSuccessful = requiredArgs.isPaymentSuccessful
            isArchiveSelected = requiredArgs.isArchiveSelected
            isFromHome = requiredArgs.isFromHome
            passengerId = if (requiredArgs.containsKey("passengerId")) requiredArgs.passengerId else "-1"
            cancellationProductId = id
            email = Email(bookingViewModel.email?.value.orEmpty())
        })
    }

    private fun applyInsets() {
        // The title takes the left, top and right insets and keeps its bottom padding. The
        // container takes left, right and bottom and keeps its top, so the top inset is applied
        // once, above the title.
        binding.title.applyWindowInsets {
            binding.title.setPadding(it.left, it.top, it.right, binding.title.paddingBottom)
        }

        binding.parentView.applyWindowInsets {
            binding.parentView.setPadding(it.left, binding.parentView.paddingTop, it.right, it.bottom)
        }
    }

    /**
     * Status bar colours are set again on every resume, including when returning from the screens
     * opened here. Hosts that are not a NavigationActivity skip this.
     */
    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }
}
