package content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evmelix.app.ui.navigation.AppNavHost
import com.evmelix.app.ui.theme.EvmelixTheme

/**
 * The root that MainActivity shows: the app theme around the navigation host.
 */
object MainContent {
    private val content: @Composable () -> Unit = { EvmelixTheme { AppNavHost() } }

    @JvmField
    val root: ComposableLambda = composableLambdaInstance(0x6d61696e, true, content)
}
