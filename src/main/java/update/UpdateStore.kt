package update

import androidx.compose.runtime.mutableStateOf
import com.evmelix.app.api.AppVersion

/**
 * Process-wide update state; the splash shows its update dialog only while this holds nothing.
 */
object UpdateStore {
    val state = mutableStateOf<AppVersion?>(null)
}
