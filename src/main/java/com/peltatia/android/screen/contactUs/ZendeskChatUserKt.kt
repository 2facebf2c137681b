/*
 * Fragment extensions that drive Zendesk messaging for fragments implementing ZendeskChatUser
 * together with the booking and config view-model interfaces. initZendeskChat sets up the SDK and
 * a URL delegate, and navigateToZendeskChat opens the chat through Zendesk.instance.
 * handleZendeskOnResume runs when the fragment returns and either reopens the chat, offers to end
 * it with showZendeskAlertDialog, or follows a link caught from the chat. State is shared through
 * the fragment's zendeskWasLaunched flag and the pendingUrl, isChatVisible and shouldReopenChat
 * fields of ChatNavigationHolder.
 */
@file:JvmName("ZendeskChatUserKt")

package com.peltatia.android.screen.contactUs

import android.app.AlertDialog
import android.content.Intent
import androidx.fragment.app.Fragment
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver
import com.peltatia.android.common.analyticsClickChatLink
import com.peltatia.android.common.analyticsClickStartChat
import com.peltatia.android.common.logE
import com.peltatia.android.common.navigate
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.setRedirectUrl
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.model.ChatInfo
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModelUser
import zendesk.android.Zendesk
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingDelegate
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.DefaultMessagingFactory
import android.os.Bundle

/**
 * Initializes Zendesk messaging; links to the booking site are handed back to the app
 * instead of being opened by the chat.
 */
fun <F> F.initZendeskChat(
    info: ChatInfo
) where F : Fragment, F : ZendeskChatUser, F : BookingViewModelUser {
    // The success callback sets zendeskWasLaunched and the failure callback clears it, so the flag
    // records whether setup worked.
    Zendesk.initialize(
        requireContext(),
        bookingViewModel.fetchChannelId(),
        { zendesk ->
            zendeskWasLaunched = true
            // Attaches the ChatInfo values to the conversation as custom fields.
            zendesk.messaging.setConversationFields(info.exportToCustomAttributes())
            Messaging.setDelegate(object : MessagingDelegate() {
                override fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean {
                    // Only URLs with the same https base as the booking site are caught; any other
                    // URL returns true and stays with the chat.
                    return if (bookingViewModel.bookingBaseUrl.toHttpsBaseUrl() == url.toHttpsBaseUrl()) {
                        // Stored before the activity is raised so that handleZendeskOnResume finds
                        // it when the fragment resumes.
                        ChatNavigationHolder.pendingUrl = url
                        Intent(requireContext(), NavigationActivity::class.java)
                            .apply {
                                // CLEAR_TOP with SINGLE_TOP brings back the existing
                                // NavigationActivity and removes the activities above it, instead
                                // of starting a new instance.
                                flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            }
                            .also { requireContext().startActivity(it) }
                        // False tells the chat not to open this link itself.
                        return false
                    } else true
                }
            })
        },
        { throwable ->
            zendeskWasLaunched = false
            // With the flag false, handleZendeskOnResume skips both the reopen and the end-chat
            // dialog.
            logE("Zendesk initialization failed: ${throwable.message}")
        },
        DefaultMessagingFactory()
    )
}

/**
 * Opens the Zendesk chat, or shows the network error through the chat error action when offline.
 */
fun <F> F.navigateToZendeskChat(orderNumber: OrderNumber) where F : Fragment, F : ZendeskChatUser, F : ConfigViewModelUser{
    // If the activity is not a NavigationActivity, the status counts as Available and the chat is
    // tried.
    if (((activity as? NavigationActivity)?.internetStatus() ?: ConnectivityObserver.Status.Available) == ConnectivityObserver.Status.Available) {
        analyticsClickStartChat(orderNumber)
        Zendesk.instance.messaging.showMessaging(requireContext()).also {
            zendeskWasLaunched = true
            // Read on resume to decide whether to offer ending the chat.
            ChatNavigationHolder.isChatVisible = true
        }
    } else {
        // Offline, a network error is recorded in configViewModel before navigating with
        // chatErrorActionId.
        configViewModel.updateErrorMessage(ApolloNetworkException(""))
        navigate(actionId = chatErrorActionId)
    }
}

/**
 * Reopens the chat or asks about ending it after returning from it, and navigates to the
 * chat link action when a link from the chat is pending.
 */
fun <F> F.handleZendeskOnResume(orderNumber: OrderNumber, email: Email) where F : Fragment, F : ZendeskChatUser, F : BookingViewModelUser, F : ConfigViewModelUser {
    // A pending link takes priority over this branch; shouldReopenChat is checked first and reset,
    // so each request reopens the chat only once.
    if (zendeskWasLaunched && ChatNavigationHolder.pendingUrl == null) {
        if (ChatNavigationHolder.shouldReopenChat) {
            ChatNavigationHolder.shouldReopenChat = false
            navigateToZendeskChat(
                orderNumber = orderNumber
            )
        } else if (ChatNavigationHolder.isChatVisible) {
            // Cleared before the dialog, so a later resume does not show it again.
            ChatNavigationHolder.isChatVisible = false
            showZendeskAlertDialog()
        }
    }

    // The link is forwarded with the order number and email in a Bundle to chatLinkActionId.
    ChatNavigationHolder.pendingUrl?.let { redirectUrl ->
        ChatNavigationHolder.pendingUrl = null // Clear to avoid repeated navigation
        analyticsClickChatLink(redirectUrl)
        navigate(chatLinkActionId, Bundle().apply {
            setOrderNumber(this, orderNumber)
            setEmail(this, email)
            setRedirectUrl(this, redirectUrl)
        })
    }
}

/**
 * The dialog cannot be dismissed without choosing; only the positive button clears
 * zendeskWasLaunched and ends the chat through bookingViewModel, while the negative one leaves the
 * flag set.
 */
fun <F> F.showZendeskAlertDialog() where F : Fragment, F : ZendeskChatUser, F : BookingViewModelUser {
    AlertDialog.Builder(requireContext())
        .setTitle(getString(R.string.chat_title_text))
        .setMessage(R.string.chat_message_text)
        .setPositiveButton(getString(R.string.chat_positive_button_text)) { dialog, _ ->
            zendeskWasLaunched = false
            bookingViewModel.destructChat(
                onCompletion = {

                }
            )
        }
        .setNegativeButton(getString(R.string.chat_negative_button_text)) { dialog, _ ->
        }
        .setCancelable(false)
        .show()
}
