/*
 * Checks that ConnectivityObserver.observe turns the ConnectivityManager callback into a flow of
 * Status values. onAvailable maps to Available and onLost to Lost, delivered in call order. The
 * callback is registered when collection starts and removed when the collecting scope is
 * cancelled.
 */
package com.peltatia.android.common

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class ConnectivityObserverTest {

    @Test
    fun reportsTheNetworkComingAndGoingAndStopsListeningWhenClosed() {
        val context = RuntimeEnvironment.getApplication()
        val shadow = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val statuses = mutableListOf<ConnectivityObserver.Status>()
        // Unconfined runs the collector on the calling thread right away, so the callback is
        // registered by the time launchIn returns and each status is appended before the next line
        // runs.
        val scope = CoroutineScope(Dispatchers.Unconfined)

        ConnectivityObserver(context).observe().onEach { statuses += it }.launchIn(scope)
        // single() also checks that one collector registers exactly one callback.
        val callback = shadow.networkCallbacks.single()
        val network = ShadowNetwork.newInstance(1)
        callback.onAvailable(network)
        // A loss between two returns checks that repeated states are passed on in order, not
        // merged into one.
        callback.onLost(network)
        callback.onAvailable(network)
        assertEquals(
            listOf(ConnectivityObserver.Status.Available, ConnectivityObserver.Status.Lost, ConnectivityObserver.Status.Available),
            statuses
        )

        scope.cancel()
        // Cancelling the scope ends the collection, and the observer must then unregister its
        // callback.
        assertTrue(shadow.networkCallbacks.isEmpty())
    }
}
