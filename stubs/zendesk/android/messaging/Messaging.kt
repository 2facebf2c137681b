// Zendesk messaging stand-in (see zendesk/android/Zendesk.kt): the conversation fields, showing the
// conversation, and the delegate asked about each link tapped in it.
package zendesk.android.messaging

import android.content.Context
import android.content.Intent
import zendesk.messaging.android.MessagingActivity

class Messaging internal constructor() {

    /** The fields sent with the conversation (customer, order, site...). */
    var conversationFields: Map<String, Any> = emptyMap()
        private set

    fun setConversationFields(fields: Map<String, Any>) {
        conversationFields = fields
    }

    fun showMessaging(context: Context) {
        context.startActivity(Intent(context, MessagingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        var delegate: MessagingDelegate = MessagingDelegate()
            private set

        fun setDelegate(delegate: MessagingDelegate) {
            this.delegate = delegate
        }
    }
}

/** Asked before the conversation opens a link; false means the app has taken the link itself. */
open class MessagingDelegate {
    open fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean = true
}

enum class UrlSource { TEXT, CAROUSEL, IMAGE, FILE }
