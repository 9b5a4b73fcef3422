/*
 * Turns a horizontal swipe over the player into a step to the next or previous item. Drag deltas
 * are summed during the gesture and judged only when it ends, and a step moves the shared index
 * and sets the shared overlay flag to true; the local drag state is reset at each start and end.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Minimum horizontal drag distance in px that switches to the next or previous item
private const val SWIPE_THRESHOLD = 80f

class PlayerSwipeHandler(
    private val swipeBottomExclusionPx: Float,
    private val hasNext: Boolean,
    private val hasPrev: Boolean,
    private val currentIndex: MutableIntState,
    private val showOverlay: MutableState<Boolean>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        var totalDrag = 0f
        var ignoreDrag = false
        // With height 1000 and an exclusion of 120, drags that start at y 880 or more are ignored.
        val height = size.height.toFloat()
        detectHorizontalDragGestures(
            onDragStart = { offset ->
                totalDrag = 0f
                // Drags starting inside the bottom exclusion area are ignored
                ignoreDrag = offset.y >= height - swipeBottomExclusionPx
            },
            onDragEnd = {
                if (!ignoreDrag) {
                    // Leftward drags give negative totals: -100 passes the threshold and advances,
                    // -50 moves nothing, and each gesture moves at most one step.
                    if (totalDrag <= -SWIPE_THRESHOLD && hasNext) {
                        currentIndex.intValue += 1; showOverlay.value = true
                    } else if (totalDrag >= SWIPE_THRESHOLD && hasPrev) {
                        currentIndex.intValue -= 1; showOverlay.value = true
                    }
                }
                totalDrag = 0f; ignoreDrag = false
            },
            onHorizontalDrag = { _, dragAmount -> if (!ignoreDrag) totalDrag += dragAmount }
        )
    }
}
