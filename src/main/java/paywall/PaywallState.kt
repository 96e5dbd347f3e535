package paywall

import androidx.annotation.DrawableRes
import com.calbevan.startsolids.R

/**
 * Only restoreLabel, animation, exclusiveList, offerList and buttonText have no default; animation
 * may still be null.
 */
data class PaywallState(
    val restoreLabel: String,
    @DrawableRes val cancelIcon: Int = R.drawable.ic_cancel,
    val imageRes : Int? = null,
    val animation: Int?,
    val title : String = "",
    val exclusiveList : List<String>,
    val offerList : List<Offer>,
    val buttonText : String
)
