package com.peltatia.android.screen.home.common

/**
 * The state of one start-page component, as PrepareStartPageComponentsUseCase builds it and a
 * DynamicStartPageComponent shows it.
 */
interface ComponentState
