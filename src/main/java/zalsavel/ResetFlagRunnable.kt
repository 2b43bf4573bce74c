package zalsavel

/**
 * Runnable that clears [ViewerHud.isHidePending].
 */
class ResetFlagRunnable(internal val hud: ViewerHud) : Runnable {

    /**
     * Clears isHidePending so the chapter count can show again.
     */
    override fun run() {
        hud.isHidePending = false
    }
}
