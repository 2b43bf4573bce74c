/*
 * Clears the given ViewerHud's isHidePending flag each time it runs.
 */
package zalsavel

class ResetFlagTask(private val hud: ViewerHud) : Runnable {

    override fun run() {
        hud.isHidePending = false
    }
}
