/*
 * Skips the remaining onboarding: it marks completion through the repository with a null argument,
 * then emits a single-use NONE insight.
 */
package app.onboarding

import com.calbevan.startsolids.data.enums.InsightType
import com.calbevan.startsolids.scene.onboarding.OnBoardingViewModel
import app.util.SingleUseValue

class SkipClickedCoroutine(
    private val viewModel: OnBoardingViewModel
) {
    suspend operator fun invoke() {
        viewModel.repository.completeOnBoardingStatus(null)
        viewModel.insightResult.value = SingleUseValue(InsightType.NONE)
    }
}
