/*
 * Handles the back key through dispatchKeyEvent to separate taps from holds. The first ACTION_DOWN
 * records the time and posts a runnable after the system long-press timeout. ACTION_UP cancels it,
 * and calls onShortBackPress if released in time. onBackPressed is emptied so back acts only
 * through this path.
 */
package app.mini.privatebrowser.ui.base

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewConfiguration

@SuppressLint("Registered")
open class LongPressBackActivity : BaseActivity() {
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout()
    private val handler = Handler(Looper.getMainLooper())
    private val longPressRunnable: Runnable = object : Runnable {
        override fun run() {
            onLongPressBack()
        }
    }

    private var pressTimestamp: Long = 0
    private var isKeyHeld = false
    override fun onBackPressed() {
        // Override to prevent default behavior
    }

    open fun onShortBackPress() {
        super.onBackPressed()
    }

    open fun onLongPressBack() {
        // Called when the back key is held past the long-press timeout
    }

    /**
     * Lets subclasses drop a pending long-press callback without resetting isKeyHeld.
     */
    fun cancelLongPress() {
        handler.removeCallbacks(longPressRunnable)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    // A held key sends repeated ACTION_DOWN events, so this flag keeps the repeats
                    // from restarting the timer.
                    if (!isKeyHeld) {
                        isKeyHeld = true
                        pressTimestamp = System.currentTimeMillis()
                        handler.postDelayed(longPressRunnable, longPressTimeout.toLong())
                    }
                }

                KeyEvent.ACTION_UP -> {
                    handler.removeCallbacks(longPressRunnable)
                    isKeyHeld = false
                    // With a 500 ms timeout, a release at 300 ms counts as a short press. A
                    // release at 600 ms does not, because the long-press runnable has already
                    // fired.
                    if (System.currentTimeMillis() - pressTimestamp < longPressTimeout) {
                        onShortBackPress()
                    }
                    // ACTION_UP is consumed so that super does not also handle back.
                    return true
                }

                else -> {
                    // any other action cancels the pending long press
                    handler.removeCallbacks(longPressRunnable)
                    isKeyHeld = false
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
