// Stand-in for Zendesk messaging (zendesk.android, zendesk.messaging.android), which no registry
// here serves: only the members the app calls. initialize() checks the channel key and keeps the
// instance; its Messaging keeps the conversation fields and shows a local conversation screen
// (MessagingActivity) whose links go through the app's MessagingDelegate. No agent is connected.
package zendesk.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.messaging.android.DefaultMessagingFactory

class Zendesk private constructor(val channelKey: String, val messaging: Messaging) {

    companion object {
        private var current: Zendesk? = null

        /** The initialized instance; initialize() must have succeeded first. */
        val instance: Zendesk
            get() = current ?: throw IllegalStateException("Zendesk is not initialized")

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: (Zendesk) -> Unit,
            failureCallback: (Throwable) -> Unit,
            messagingFactory: DefaultMessagingFactory,
        ) {
            if (channelKey.isBlank()) {
                current = null
                failureCallback(IllegalArgumentException("Missing channel key"))
                return
            }
            val zendesk = current?.takeIf { it.channelKey == channelKey }
                ?: Zendesk(channelKey, messagingFactory.create(context.applicationContext))
            current = zendesk
            successCallback(zendesk)
        }
    }
}
