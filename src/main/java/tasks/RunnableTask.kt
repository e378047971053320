/*
 * Runs one of several deferred actions chosen by kind, casting first and second to the types that
 * kind expects; kinds not listed do nothing. Kind 0 hands a typeface to a font callback, 1 runs a
 * command and then schedules the executor's next task, 4 sends a tracker's state to each listener,
 * 6 adds an observer that sets the back-invoked dispatcher on ON_CREATE, and 7 posts a profile
 * write to the main looper after a delay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.profileinstaller.ProfileInstaller
import androidx.room.TransactionExecutor
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import java.util.Random

class RunnableTask(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        // Passing arguments that don't match their kind fails with ClassCastException here.
        when (kind) {
            0 -> (first as FontRequestCallback).onTypefaceRetrieved (second as Typeface)
            1 -> {
                val command = first as Runnable
                val executor = second as TransactionExecutor
                // finally makes executor.scheduleNext() run even when command throws.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            4 -> (first as List<ConstraintListener<Any?>>).forEach { it.onConstraintChanged((second as ConstraintTracker<*>).state) }
            6 -> {
                // This cast smart-casts first to ComponentActivity for the lambda and addObserver
                // call below.
                first as ComponentActivity
                val onBackPressedDispatcher = second as OnBackPressedDispatcher
                // The new observer is registered through first.lifecycle.addObserver.
                LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_CREATE) onBackPressedDispatcher.setOnBackInvokedDispatcher(first.onBackInvokedDispatcher) }
                .also { first.lifecycle.addObserver (it) }
            }
            // The delay is 5000 plus nextInt(1000), so 5000 to 5999 ms; a draw of 250 gives 5250
            // ms.
            7 -> {
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync (
                    Looper.getMainLooper()
                ) else Handler(Looper.getMainLooper()))
                .postDelayed({ ProfileInstaller.writeProfile(second as Context) }, (5000 + Random().nextInt(1000)).toLong())
            }
        }
    }
}
