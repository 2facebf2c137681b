package com.peltatia.android.screen.contactUs

/**
 * Implemented by fragments that start the Zendesk chat and navigate with the given action ids.
 */
interface ZendeskChatUser {
    /**
     * True after init or opening the chat; cleared on failure or ending it.
     */
    var zendeskWasLaunched: Boolean
    val chatLinkActionId: Int
    val chatErrorActionId: Int
}
