// Stand-in for the Compose rating-bar library the app's star ratings come from (not served): a row
// of stars, as many filled as the value; a tap on a star sets the value to that star and reports
// it to both callbacks. Only the members the app calls.
package rating

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/** How the stars are drawn: Default, filled stars. */
enum class RatingStyle { Default }

/** The bar's settings: its style and how many stars it has. */
class RatingIndicatorConfig {
    var style: RatingStyle = RatingStyle.Default
    var numStars: Int = 5
}

@Composable
fun RatingIndicator(
    value: Float,
    modifier: Modifier = Modifier,
    config: RatingIndicatorConfig = RatingIndicatorConfig(),
    onValueChanged: (Float) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
) {
    val stars = config.numStars
    Row(
        modifier
            .semantics { contentDescription = "${value.toInt()} / $stars" }
            .pointerInput(stars) {
                detectTapGestures { offset ->
                    val star = (offset.x / size.width * stars).toInt().coerceIn(0, stars - 1) + 1f
                    onValueChanged(star)
                    onValueChangeFinished(star)
                }
            }
    ) {
        for (i in 1..stars) {
            val color = if (i <= value + 0.5f) Color(0xFFFFC107) else Color(0xFFE0E0E0)
            Canvas(Modifier.padding(2.dp).size(22.dp)) {
                val c = Offset(size.width / 2, size.height / 2)
                val path = Path()
                for (p in 0 until 10) {
                    val r = if (p % 2 == 0) size.minDimension / 2 else size.minDimension / 5
                    val a = Math.toRadians(-90.0 + p * 36.0)
                    val point = Offset(c.x + (r * cos(a)).toFloat(), c.y + (r * sin(a)).toFloat())
                    if (p == 0) path.moveTo(point.x, point.y) else path.lineTo(point.x, point.y)
                }
                path.close()
                drawPath(path, color)
            }
        }
    }
}
