package maintenance

import state.StringBuildHelper

/**
 * Brings up the maintenance overlay with the server's message (called on the main thread).
 */
object MaintenanceNotice {
    fun show(message: String?) = StringBuildHelper.updateMaintenanceMessage(message)
}
