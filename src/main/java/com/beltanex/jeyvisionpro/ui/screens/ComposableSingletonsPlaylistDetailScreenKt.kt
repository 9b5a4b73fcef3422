package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.localStrings
import com.beltanex.jeyvisionpro.ui.theme.jeyVisionText

/**
 * The description is read from localStrings.current, so it follows whatever strings are provided
 * where this is composed.
 */
val playlistDetailLambda1: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = localStrings.current.cdBack,
                tint = jeyVisionText
            )
        }
