/*
 * Immutable value holding one language choice: code, display name and flag text.
 */
package com.beltanex.jeyvisionpro.ui.screens

data class LanguageOption(val code: String, val name: String, val flag: String)
