/*
 * Screen state for fare rules: a description and the rules, both empty by default.
 */
package com.peltatia.android.screen.booking

data class FareRulesUIState(
    val fareRulesDescription: String = "",
    val fareRulesList: List<FareRule> = listOf(),
)
