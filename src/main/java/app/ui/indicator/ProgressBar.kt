/*
 * Draws a progress bar as two stacked Canvas layers in a Box, both painting the same path from
 * NavigationFinder.createPath fitted to the canvas size. Each layer is clipped by a ProgressShape
 * built from the progress value and layout direction, so the two layers cover complementary
 * ranges. The solid layer is drawn first in config.color, and the progress layer is drawn over it.
 */
package app.ui.indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import app.ui.graphics.fitPathToSize
import app.ui.navigation.NavigationFinder

@Composable
fun drawProgress(
    progress: Float,
    config: ProgressConfig,
    isRtl: Boolean,
) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                when (isRtl) {
                    // In right-to-left layouts, 0 and 1 keep the left-to-right arguments. Any
                    // other value is mirrored: progress 0.3 clips to ProgressShape(0f, 0.7f)
                    // instead of (0.3f, 1f).
                    true -> if (progress == 1f || progress == 0f) ProgressShape(progress, 1f)
                    else ProgressShape(0f, 1f - progress)

                    false -> ProgressShape(progress, 1f)
                },
            ),
    ) {
        val path = NavigationFinder.createPath().apply {
            // The path is refitted to the current canvas size on every draw pass.
            fitPathToSize(size)
        }

        val color = if (config.mode is ProgressMode.Active) {
            config.activeColor
        } else {
            Color.Transparent
        }
        // Outside Active mode the outline is transparent, so only the solid layer stays visible.
        val style = if (config.mode is ProgressMode.Active) {
            Fill
        } else {
            Stroke(width = 1f)
        }
        drawPath(
            path = path,
            color = color,
            alpha = 1f,
            style = style,
        )
    }
}

@Composable
fun drawSolidProgress(
    progress: Float,
    color: Color,
    isRtl: Boolean,
) {
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                when (isRtl) {
                    // Mirrors the progress layer: progress 0.3 clips to (0.7f, 1f) in
                    // right-to-left and (0f, 0.3f) in left-to-right.
                    true -> if (progress == 0f || progress == 1f) ProgressShape(0f, progress)
                    else ProgressShape(1f - progress, 1f)

                    false -> ProgressShape(0f, progress)
                },
            ),
    ) {
        val path = NavigationFinder.createPath().apply {
            fitPathToSize(size)
        }

        drawPath(path = path, color = color, style = Fill)
        // The 1px stroke in the same color outlines the filled area's edge.
        drawPath(
            path = path,
            color = color,
            style = Stroke(width = 1f),
        )
    }
}

/**
 * Shows the progress as two layers drawn on the same path, mirrored in right-to-left layouts:
 * - `Solid color`: filled and outlined with [ProgressConfig.color]
 * - `Progressive color`: filled with [ProgressConfig.activeColor] while [ProgressConfig.mode] is
 *    [ProgressMode.Active], only outlined otherwise
 */
@Composable
fun ProgressBar(
    progress: Float,
    config: ProgressConfig,
    modifier: Modifier = Modifier,
) {
    // Read once and passed to both layers so their clips mirror together.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(modifier) {
        drawSolidProgress(progress, config.color, isRtl)
        drawProgress(progress, config, isRtl)
    }
}
