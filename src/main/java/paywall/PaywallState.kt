package paywall

import androidx.annotation.DrawableRes
import com.calbevan.startsolids.R

/**
 * Only restore, lottieRes, exclusiveList, offerList and buttonText have no default; lottieRes may
 * still be null.
 */
data class PaywallState(
    val restore: String,
    @DrawableRes val cancelIcon: Int = R.drawable.ic_cancel,
    val imageRes : Int? = null,
    val lottieRes: Int?,
    val mainExclusiveMessage : String = "",
    val exclusiveList : List<String>,
    val offerList : List<Offer>,
    val buttonText : String
)
