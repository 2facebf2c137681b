package com.peltatia.android

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayPalHandlerActivityTest {

    @Test
    fun theBraintreeReturnLinkComesBackToTheHandlerAndAnyOtherLinkFails() {
        val app = RuntimeEnvironment.getApplication()
        val returnLink = Intent(Intent.ACTION_VIEW, Uri.parse("${app.packageName}.braintree://onetouch/v1/success"))
        // resolveActivity reads the manifest's intent filters, so this fails if the scheme built
        // from the package name is not registered for this activity.
        assertEquals(PayPalHandlerActivity::class.java.name, app.packageManager.resolveActivity(returnLink, 0)?.activityInfo?.name)
        // The return link is left to Braintree's listener: the handler does not finish on it.
        assertFalse(Robolectric.buildActivity(PayPalHandlerActivity::class.java, returnLink).setup().get().isFinishing)

        // setup() runs the activity through create, start and resume, so whatever onCreate does
        // with the intent has already happened.
        val other = Robolectric.buildActivity(PayPalHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/paid"))).setup().get()
        assertTrue(other.isFinishing)
        // The code that was set is read back from the shadow, since the finishing activity has no
        // caller to deliver it to.
        assertEquals(999, shadowOf(other).resultCode)
    }
}
