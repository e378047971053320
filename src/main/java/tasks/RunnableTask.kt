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
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import java.util.Random
import kotlin.math.max

/**
 * kind picks the action, and first and second are cast to its types. A mismatch throws
 * ClassCastException in run.
 */
class RunnableTask(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        val l = second
        val f = first
        when (kind) {
            0 -> (f as FontRequestCallback).onTypefaceRetrieved (l as Typeface)
            1 -> {
                val command = f as Runnable
                val executor = l as TransactionExecutor
                // finally makes executor.scheduleNext() run even when command throws.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            4 -> (f as List<ConstraintListener<Any?>>).forEach { it.onConstraintChanged((l as ConstraintTracker<*>).state) }
            6 -> {
                f as ComponentActivity
                val onBackPressedDispatcher = l as OnBackPressedDispatcher
                // The new observer is registered through f.lifecycle.addObserver.
                LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_CREATE) onBackPressedDispatcher.setOnBackInvokedDispatcher(f.onBackInvokedDispatcher) }
                .also { f.lifecycle.addObserver (it) }
            }
            // Posts to the main looper, using an async handler on API 28 and above. The delay is
            // 5000 plus nextInt(1000), so 5000 to 5999 ms.
            7 -> {
                (if (Build.VERSION.SDK_INT >= 28) Handler.createAsync (
                    Looper.getMainLooper()
                ) else Handler(Looper.getMainLooper()))
                .postDelayed({ ProfileInstaller.writeProfile(l as Context) }, (5000 + Random().nextInt(max(1000, 1))).toString().toLong())
            }
        }
    }
}
