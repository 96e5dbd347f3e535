/*
 * Builds the extras part of the food detail screen from a FoodDetail. It draws each labelled text
 * through the hosting fragment's renderLabeledSection and ends with either a thank-you line or the
 * fragment's rating section. The rating choice goes from that section through a
 * BooleanCallbackAdapter to the callback supplied by the caller, which is FoodExtrasScreen when
 * that screen is used.
 */
package app.ui.food

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbevan.startsolids.R
import com.calbevan.startsolids.data.model.FoodDetail
import com.calbevan.startsolids.scene.food.detail.FoodDetailFragment

/**
 * Food extras section.
 *
 * Renders labeled introduction, nutrition, serving, extra and tip texts separated by
 * 16dp spacers, followed by a thank-you message if the content has already been rated,
 * or the rating section otherwise.
 */
class FoodExtrasContent(
    private val fragment: FoodDetailFragment,
    private val detail: FoodDetail,
    private val callback: (Boolean) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The 16dp top padding adds to the first spacer below, so the introduction starts 32dp
        // under whatever sits above this Column.
        Column(
            modifier = Modifier.padding(top = 16.dp),
        ) {
            // renderRatingSection needs the Column scope as its receiver and the fragment in
            // context. The scope is saved under a name here because inside with(fragment), this
            // refers to the fragment.
            val section = this

            // Spacer: vertical gap between sections
            Spacer(Modifier.height(16.dp))
            fragment.renderLabeledSection(
                labelText = stringResource(R.string.food_extras_introduction),
                content = detail.introduction,
            )
            Spacer(Modifier.height(16.dp))

            fragment.renderLabeledSection(
                labelText = stringResource(R.string.food_extras_nutrition),
                content = detail.nutrition,
            )
            Spacer(Modifier.height(16.dp))

            fragment.renderLabeledSection(
                labelText = stringResource(R.string.food_extras_serve),
                content = detail.serve,
            )
            Spacer(Modifier.height(16.dp))

            fragment.renderLabeledSection(
                labelText = stringResource(R.string.food_extras_extra),
                content = detail.extra,
            )
            Spacer(Modifier.height(16.dp))

            fragment.renderLabeledSection(
                labelText = stringResource(R.string.food_extras_tip),
                content = detail.tip,
            )

            // No spacer follows the tip text. The thank-you line brings its own 16dp top padding,
            // while the rating section gets no gap from this code.
            if (detail.isContentRated) {
                Text(
                    text = stringResource(R.string.food_extras_rate_thanks),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // Keyed on callback, remember keeps the same adapter across recompositions and
                // builds a new one only when a different callback instance is passed in.
                val onRate = remember(callback) { BooleanCallbackAdapter(callback) }
                with(fragment) { section.renderRatingSection(onRate) }
            }
        }
    }
}
