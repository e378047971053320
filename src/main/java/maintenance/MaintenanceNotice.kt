package maintenance

import state.MaintenanceState

/**
 * Brings up the maintenance overlay with the server's message (called on the main thread).
 */
object MaintenanceNotice {
    fun show(message: String?) = MaintenanceState.updateMaintenanceMessage(message)
}
