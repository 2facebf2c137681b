/*
 * Pairs one window's components and products with the Duration timeFrameEndIn that marks where it
 * ends.
 */
package com.peltatia.android.screen.home.configuration

import java.time.Duration

data class StartPageTimeframe(
    val components: List<StartPageComponent>,
    val products: List<StartPageProduct>,
    val timeFrameEndIn: Duration,
)
