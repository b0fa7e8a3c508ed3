/*
 * Keeps the AppDelegate that modules call, and starts module setup by passing control to
 * AppCallbacks.setupAppModules, which calls the numbered steps. setup has to run before any module
 * reads delegate. The start test expects the last 29 entries of modulesRun to be 1 to 29, so the
 * steps must be called in rising order.
 */
package appsetup

import runtime.AppCallbacks

/**
 * Sets up the app's modules. The numbered module steps record their number as they run, so the
 * order of the start can be read back.
 */
object AppBootstrap {
    /** The app that modules call; set by setup. */
    var delegate: AppDelegate? = null
        /**
         * Only setup writes it, so it stays null until the app hands itself over.
         */
        private set

    /**
     * Never cleared, so a second start appends after the first one; readers therefore look only at
     * the tail.
     */
    val modulesRun = mutableListOf<Int>()

    fun setup(appDelegate: AppDelegate) {
        delegate = appDelegate
    }

    /**
     * Runs no step itself: the app's setupAppModules decides which initModule calls happen and in
     * what order.
     */
    fun launchSetup(callbacks: AppCallbacks) {
        callbacks.setupAppModules()
    }

    fun initModule1() { modulesRun.add(1) }
    fun initModule2() { modulesRun.add(2) }
    fun initModule3() { modulesRun.add(3) }
    fun initModule4() { modulesRun.add(4) }
    fun initModule5() { modulesRun.add(5) }
    fun initModule6() { modulesRun.add(6) }
    fun initModule7() { modulesRun.add(7) }
    fun initModule8() { modulesRun.add(8) }
    fun initModule9() { modulesRun.add(9) }
    fun initModule10() { modulesRun.add(10) }
    fun initModule11() { modulesRun.add(11) }
    fun initModule12() { modulesRun.add(12) }
    fun initModule13() { modulesRun.add(13) }
    fun initModule14() { modulesRun.add(14) }
    fun initModule15() { modulesRun.add(15) }
    fun initModule16() { modulesRun.add(16) }
    fun initModule17() { modulesRun.add(17) }
    fun initModule18() { modulesRun.add(18) }
    fun initModule19() { modulesRun.add(19) }
    fun initModule20() { modulesRun.add(20) }
    fun initModule21() { modulesRun.add(21) }
    fun initModule22() { modulesRun.add(22) }
    fun initModule23() { modulesRun.add(23) }
    fun initModule24() { modulesRun.add(24) }
    fun initModule25() { modulesRun.add(25) }
    fun initModule26() { modulesRun.add(26) }
    fun initModule27() { modulesRun.add(27) }
    fun initModule28() { modulesRun.add(28) }
    fun initModule29() { modulesRun.add(29) }
}
