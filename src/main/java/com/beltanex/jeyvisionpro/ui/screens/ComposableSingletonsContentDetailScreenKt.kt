/*
 * Composable lambdas held as top-level values for the content detail screen; two take no receiver,
 * three run in a RowScope.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

val contentDetailLambda1: @Composable () -> Unit = { contentDetailScreenLambda_1() }
val contentDetailLambda2: @Composable () -> Unit = { contentDetailScreenLambda_2() }
/**
 * Passes its RowScope receiver on as an argument, as lambda 4 does, so the callee can use row
 * modifiers.
 */
val contentDetailLambda3: @Composable RowScope.() -> Unit = { contentDetailScreenLambda_3(this) }
val contentDetailLambda4: @Composable RowScope.() -> Unit = { contentDetailScreenLambda_4(this) }
/**
 * The row places the icon, an 8 dp gap and the label in that order; the icon has no description
 * because the text names it.
 */
val contentDetailLambda5: @Composable RowScope.() -> Unit = {
                                Icon(Icons.Default.PictureInPicture, contentDescription = null, modifier = Modifier.size(22.dp))
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(text = "PiP", fontWeight = FontWeight.SemiBold)
                            }
