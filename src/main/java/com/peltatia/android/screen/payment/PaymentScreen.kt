/*
 * Holds the card checks used by the payment screen (brand by number prefix, Luhn sum, expiry and
 * CVC) and the screen itself. The screen loads the booking of the order number in its arguments,
 * then shows only the payment methods that booking offers. Each payment path hands the add-on cart
 * view model its payment: card details, or a PayPal wallet value read from shared preferences once
 * PayPalHandlerActivity returns. After that the path goes on to MakeAddonOrderProgressScreen with
 * the same arguments. Google Pay is only checked for and its button shown. A tap on a legal link
 * records which document was asked for, and the config view model's URL result then opens
 * PaymentDisclaimerScreen.
 */
package com.peltatia.android.screen.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import com.peltatia.android.EtgApplication
import com.peltatia.android.PayPalHandlerActivity
import com.peltatia.android.R
import com.peltatia.android.common.Preferences
import com.peltatia.android.common.analyticsClickPrivacyPolicy
import com.peltatia.android.common.analyticsClickTermsConditions
import com.peltatia.android.common.getLanguageAndScript
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.observeOnce
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.paymentDisclaimerUrl
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.visibleElseGone
import com.peltatia.android.databinding.PaymentScreenBinding
import com.peltatia.android.model.Booking
import com.peltatia.android.model.SchemaModel
import com.peltatia.android.model.format
import com.peltatia.android.model.getAvailableCards
import com.peltatia.android.model.getAvailablePaymentMethods
import com.peltatia.android.model.inKoreanMarket
import com.peltatia.android.screen.ScreenWithAddonCart
import com.peltatia.android.screen.checkin.totalPrice
import com.peltatia.android.view.InputField
import com.peltatia.android.viewmodel.VerificationSelectionViewModelUser
import com.peltatia.android.viewmodel.activityVerificationSelectionViewModel
import java.time.YearMonth
import org.json.JSONObject

/**
 * Any other title records no analytics.
 */
fun sendLegalDocAnalytics(titleId: Int) {
    when (titleId) {
        R.string.privacy_policy_title -> analyticsClickPrivacyPolicy()
        R.string.terms_and_conditions_title -> analyticsClickTermsConditions()
    }
}

/** The card as typed on the payment screen: its number (digits only), expiry (MM/YY) and CVC. */
data class CardDetails(val number: String, val expiry: String, val cvc: String)

/** The icon of a card code of the payment data; null for a code that has none. */
fun String.toCardIconId(): Int? = when (this) {
    "VI" -> R.drawable.ic_card_visa
    "CA" -> R.drawable.ic_card_mastercard
    "AX" -> R.drawable.ic_card_amex
    else -> null
}

/** The card code (as the payment data names cards) of a card number, by its first digits. */
fun cardCodeOf(number: String): String? = when {
    // Checked in order, so a number starting with 4 is VI before the other rules are tried; 5312…
    // gives CA from its first two digits, 2221… gives CA from its first four, and 3412… gives AX.
    number.startsWith("4") -> "VI"
    // A number shorter than the prefix still parses, for example "5" gives 5, which is not in
    // 51..55, so partial input only matches once enough digits are typed.
    number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> "CA"
    number.startsWith("34") || number.startsWith("37") -> "AX"
    else -> null
}

/** 12 to 19 digits whose Luhn sum ends in 0. */
fun isCardNumberValid(number: String): Boolean =
    number.length in 12..19 && number.all { it.isDigit() } &&
        number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum() % 10 == 0

/** MM/YY of this month or later. */
fun isCardExpiryValid(expiry: String, now: YearMonth = YearMonth.now()): Boolean {
    // Needs exactly two digits, a slash and two digits, so "1/25" or "01/2025" fails.
    val match = Regex("""(\d{2})/(\d{2})""").matchEntire(expiry) ?: return false
    val month = match.groupValues[1].toInt()
    // The month range is checked first because YearMonth.of throws for a month outside 1..12; the
    // year is 2000 plus YY, and a card that expires in the current month still passes.
    return month in 1..12 && !YearMonth.of(2000 + match.groupValues[2].toInt(), month).isBefore(now)
}

/**
 * Any 3 or 4 digits pass, whatever the card brand.
 */
fun isCardCvcValid(cvc: String): Boolean = cvc.length in 3..4 && cvc.all { it.isDigit() }

/**
 * Pays the add-on cart of the order in args: with a card (its fields checked here, the order then
 * made by MakeAddonOrderProgressScreen, through 3-D Secure when the bank asks for it), with PayPal
 * (PayPalHandlerActivity) or with Google Pay where the device is ready for it.
 */
class PaymentScreen : ScreenWithAddonCart<PaymentScreenBinding>(), VerificationSelectionViewModelUser {

    /**
     * Lets the base screen inflate this screen's binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentScreenBinding
        get() = PaymentScreenBinding::inflate

    override val verificationSelectionViewModel: VerificationSelectionViewModel by activityVerificationSelectionViewModel()

    /**
     * Null until the booking observer fires; until then payWithCard sees no cards and reports any
     * valid number as not supported.
     */
    private var booking: Booking? = null
    /**
     * Remembers which link was tapped so the URL result observer opens the matching document; it
     * starts as terms and conditions.
     */
    private var legalDocTitle = R.string.terms_and_conditions_title

    /**
     * Registered as a property so it exists before the fragment starts, which
     * registerForActivityResult needs.
     */
    private val payPalCheckout = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val nonce = requireContext().getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
            .getString(Preferences.WalletInfo.name, null)?.let { JSONObject(it).optString("email") }
        // Succeeds only with result code 1000 and a non-empty "email" value in the stored wallet
        // info; otherwise the payment error is shown.
        if (result.resultCode == PAYPAL_SUCCESS && !nonce.isNullOrEmpty()) {
            addonCartViewModel.payWithWallet(PAYPAL, nonce)
            goToMakeOrder()
        } else {
            showError(getString(R.string.payment_not_completed))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Left blank when the cart has no total price.
        binding.totalPrice.text = addonCartViewModel.cart.totalPrice()?.let { getString(R.string.cart_total, it.format()) }
        observeOnce(bookingViewModel.localBooking(requiredArgs.orderNumber)) { booking ->
            this.booking = booking
            showPaymentMethods(booking)
        }
        // Shows the chosen verification method, or empty text for NONE and any other value.
        observe(verificationSelectionViewModel.verificationMethod) { method ->
            binding.verificationField.updateView(
                when (method) {
                    VerificationMethod.BIRTHDAY -> getString(R.string.verification_birthday)
                    VerificationMethod.REGISTRATION_NUMBER -> getString(R.string.verification_registration_number)
                    else -> ""
                }
            )
        }
        // A 3-D Secure page left before it completed ends the payment here.
        observe(addonCartViewModel.addonOrderProcessOutcome) { if (!it) showError(getString(R.string.payment_not_completed)) }
        // Opens the disclaimer with a copy of the arguments plus the chosen URL; a failed result
        // or a null URL does nothing.
        observe(configViewModel.getLegalDocUrlsResult) { result ->
            result.getOrNull()?.let { urls ->
                val url = if (legalDocTitle == R.string.privacy_policy_title) urls.privacyPolicyUrl else urls.termsAndConditionsUrl
                url?.let { navigate(R.id.action_PaymentScreen_to_PaymentDisclaimerScreen, Bundle(requiredArgs).apply { paymentDisclaimerUrl = it }) }
            }
        }
        binding.termsLink.setOnClickListener { openLegalDoc(R.string.terms_and_conditions_title) }
        binding.privacyLink.setOnClickListener { openLegalDoc(R.string.privacy_policy_title) }
        binding.verificationField.setOnClickListener { navigate(R.id.action_PaymentScreen_to_VerificationSelectionScreen) }
        binding.payButton.setOnClickListener { payWithCard() }
        binding.paypalButton.setOnClickListener { payWithPayPal() }
    }

    /**
     * The card section and pay button appear only if some method is a CardMethod, and the PayPal
     * button only if a wallet code equals PAYPAL.
     */
    private fun showPaymentMethods(booking: Booking) {
        val methods = booking.getAvailablePaymentMethods()
        val cards = booking.getAvailableCards().orEmpty()
        binding.cardSection.visibleElseGone { methods.any { it is PaymentMethod.CardMethod } }
        binding.payButton.visibleElseGone { methods.any { it is PaymentMethod.CardMethod } }
        binding.supportedCards.adapter = SupportedCardsAdapter(cards)
        binding.cardTypeField.initView {}
        // As the number is typed its digits give a card code, for example "4111" gives VI, and the
        // type field shows the booking's card with that code, or nothing if the booking does not
        // offer it.
        binding.cardNumber.input.doAfterTextChanged { text ->
            val code = cardCodeOf(text.toString().filter { it.isDigit() })
            binding.cardTypeField.updateView(cards.firstOrNull { it.code == code }?.let { SchemaModel(it.code, it.name) }, false)
        }
        binding.verificationField.visibleElseGone { booking.inKoreanMarket }
        val wallets = methods.filterIsInstance<PaymentMethod.WalletMethod>().map { it.wallet.code }
        binding.paypalButton.visibleElseGone { PAYPAL in wallets }
        // The Google Pay button is changed only after the asynchronous readiness check answers,
        // and only while safeUiOperation allows touching the binding.
        if (GOOGLE_PAY in wallets) {
            val generator = GooglePayRequestGenerator(booking)
            generator.checkGooglePayAvailability(generator.createPaymentsClient(requireActivity())) { isReady ->
                if (safeUiOperation) binding.googlePayButton.visibleElseGone { isReady }
            }
        }
    }

    /**
     * The URLs are requested again on every tap; the observer set up in onViewCreated does the
     * navigation.
     */
    private fun openLegalDoc(titleId: Int) {
        sendLegalDocAnalytics(titleId)
        legalDocTitle = titleId
        configViewModel.getLegalDocsUrl(getLanguageAndScript(), EtgApplication.COUNTRY_CODE, partnerId)
    }

    /** Each field that is empty or wrong shows its error; the order is made only when none does. */
    private fun payWithCard() {
        // Empty until the booking has loaded.
        val cards = booking?.getAvailableCards().orEmpty()
        val number = binding.cardNumber.text.filter { it.isDigit() }
        val expiry = binding.cardExpiry.text.trim()
        val cvc = binding.cardCvc.text.trim()
        // The first rule that matches wins, for example 4111111111111111 passes the Luhn check as
        // VI and fails only if the booking has no VI card.
        val numberError = when {
            number.isEmpty() -> R.string.field_required
            !isCardNumberValid(number) -> R.string.card_number_invalid
            cards.none { it.code == cardCodeOf(number) } -> R.string.card_not_supported
            else -> null
        }
        // takeUnless gives null, meaning no error, when the expiry is valid.
        val expiryError = if (expiry.isEmpty()) R.string.field_required else R.string.card_expiry_invalid.takeUnless { isCardExpiryValid(expiry) }
        val cvcError = if (cvc.isEmpty()) R.string.field_required else R.string.card_cvc_invalid.takeUnless { isCardCvcValid(cvc) }
        // map runs showError on all three fields before all is checked, so every wrong field shows
        // its error at once and not only the first.
        val fieldsValid = listOf(binding.cardNumber to numberError, binding.cardExpiry to expiryError, binding.cardCvc to cvcError)
            .map { (field, error) -> field.showError(error) }.all { it }
        // Verification is needed only in the Korean market; elsewhere this is always true.
        val verified = booking?.inKoreanMarket != true || verificationSelectionViewModel.verificationMethod.value != VerificationMethod.NONE
        // Also clears an earlier payment error once verification is satisfied.
        showError(if (verified) null else getString(R.string.verification_required))
        if (fieldsValid && verified) {
            addonCartViewModel.payWithCard(CardDetails(number, expiry, cvc))
            goToMakeOrder()
        }
    }

    /**
     * Sets or clears the field's error and returns true when there is none.
     */
    private fun InputField.showError(error: Int?): Boolean {
        input.error = error?.let { getString(it) }
        return error == null
    }

    private fun payWithPayPal() {
        val total = addonCartViewModel.cart.totalPrice()
        // The amount is sent as a plain decimal string with no exponent; a null total sends null
        // extras.
        payPalCheckout.launch(
            Intent(requireContext(), PayPalHandlerActivity::class.java)
                .putExtra(PayPalHandlerActivity.AMOUNT, total?.amount?.toPlainString())
                .putExtra(PayPalHandlerActivity.CURRENCY_CODE, total?.currencyCode)
        )
    }

    private fun showError(text: String?) {
        binding.paymentError.text = text
        // The error view is shown only while it has text.
        binding.paymentError.visibleElseGone { text != null }
    }

    private fun goToMakeOrder() {
        // Clears any earlier payment error before leaving for the order step.
        showError(null)
        navigate(R.id.action_PaymentScreen_to_MakeAddonOrderProgressScreen, requiredArgs)
    }

    companion object {
        /**
         * Compared with the wallet codes of the booking's payment methods; PAYPAL is also the
         * wallet name given to payWithWallet.
         */
        const val PAYPAL = "PayPal"
        const val GOOGLE_PAY = "GooglePay"
        /**
         * The result code that PayPalHandlerActivity returns on success.
         */
        private const val PAYPAL_SUCCESS = 1000
    }
}
