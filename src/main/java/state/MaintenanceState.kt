package state

import androidx.compose.runtime.mutableStateOf

/**
 * Holds the maintenance notice that MaintenanceOverlay draws. null means no maintenance; a blank
 * message shows the overlay's default text.
 */
object MaintenanceState {
    val maintenanceMessage = mutableStateOf<String?>(null)

    fun updateMaintenanceMessage(message: String?) {
        maintenanceMessage.value = message ?: ""
    }
}
