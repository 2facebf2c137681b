/*
 * Tests FileUtilityManager on the Robolectric application's storage. The start-page configuration
 * must read back as null before anything is stored and equal to what was stored afterwards.
 * Lounge-pass files are placed in a folder named after the order, and removeAdditionalPasses
 * deletes them.
 */
package com.peltatia.android.common

import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.home.configuration.StartPageConfiguration
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileUtilityManagerTest {

    private val manager = FileUtilityManager(RuntimeEnvironment.getApplication())

    @Test
    fun theStartPageConfigurationIsStoredAndReadBack() {
        // Nothing stored yet reads as null, not as a default configuration.
        assertNull(manager.readStartPageConfiguration())
        val configuration = StartPageConfiguration.defaultConfiguration()
        manager.storeStartPageConfiguration(configuration)
        assertEquals(configuration, manager.readStartPageConfiguration())
    }

    @Test
    fun passesAreKeptPerOrderAndRemovedWithIt() {
        val order = OrderNumber("ORD1")
        val pass = manager.getLoungePassFile(order, "3", 0, 1)
        // For order ORD1 and arguments "3", 0, 1 the file is ORD1/loungePass_3_0_1.png under
        // manager.path: the order folder, then the three values in argument order.
        assertEquals(File(manager.path, "ORD1/loungePass_3_0_1.png"), pass)
        // getLoungePassFile only names the file, so the test creates the folder and the file
        // itself.
        pass.parentFile!!.mkdirs()
        pass.writeText("png")

        // Removing the order's passes must report true and delete the file that was written.
        assertTrue(manager.removeAdditionalPasses(order))
        assertFalse(pass.exists())
    }
}
