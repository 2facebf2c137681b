package com.peltatia.android.net

import com.peltatia.android.graphql.MobileAppSettingsQuery
import com.peltatia.android.screen.home.configuration.StartPageComponent
import com.peltatia.android.screen.home.configuration.StartPageConfiguration
import com.peltatia.android.screen.home.configuration.StartPageProduct
import com.peltatia.android.screen.home.configuration.StartPageTimeframe
import com.peltatia.android.screen.home.configuration.parseDurationString

/**
 * The start page set-up the site sends, in its order. Component and product names this app
 * version doesn't know are left out.
 */
fun MobileAppSettingsQuery.Data.toStartPageConfiguration() = StartPageConfiguration(
    timeFrames = mobileAppsSettings.startPageTimeframes.map { timeframe ->
        StartPageTimeframe(
            components = timeframe.componentsOrderList.mapNotNull { name -> StartPageComponent.entries.find { it.name == name } },
            products = timeframe.productsOrderList.mapNotNull { name -> StartPageProduct.entries.find { it.name == name } },
            timeFrameEndIn = parseDurationString(timeframe.timeframeEnd),
        )
    }
)
