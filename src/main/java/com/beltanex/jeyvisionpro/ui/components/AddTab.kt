/*
 * Three selectable input modes: URL, file or Xtream.
 */
package com.beltanex.jeyvisionpro.ui.components

enum class AddTab { URL, FILE, XTREAM }
