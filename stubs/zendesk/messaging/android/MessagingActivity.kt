// Zendesk messaging stand-in (see zendesk/android/Zendesk.kt): the factory and the conversation
// screen. The screen lists the conversation fields and the messages the user sends; a tapped link
// is offered to the delegate and opened only when the delegate leaves it to the chat.
package zendesk.messaging.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.toSpannable
import zendesk.android.Zendesk
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.UrlSource

class DefaultMessagingFactory {
    fun create(context: Context): Messaging = Messaging()
}

class MessagingActivity : Activity() {

    private lateinit var conversation: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fields = Zendesk.instance.messaging.conversationFields
        conversation = TextView(this).apply {
            text = fields.entries.joinToString("\n") { "${it.key}: ${it.value}" }
            movementMethod = LinkMovementMethod.getInstance()
        }
        val input = EditText(this)
        val send = Button(this).apply { text = "Send" }
        send.setOnClickListener {
            addMessage(input.text.toString())
            input.text.clear()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            listOf<View>(conversation, input, send).forEach { addView(it) }
        })
    }

    /** Appends a message; its web links ask the delegate before they open. */
    fun addMessage(message: String) {
        if (message.isBlank()) return
        val spannable = "\n$message".toSpannable()
        Linkify.addLinks(spannable, Linkify.WEB_URLS)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    if (Messaging.delegate.shouldHandleUrl(url, UrlSource.TEXT)) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }, start, end, 0)
        }
        conversation.append(spannable)
    }
}
