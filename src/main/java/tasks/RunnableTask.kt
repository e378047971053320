package tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.room.E_2
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import dispatch.Dispatcher
import dispatch.DispatcherObserver
import future.WorkFuture
import profile.AsyncHandlers
import profile.ContextTask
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
        // Any kind outside 0 through 7 takes the ConstraintTrackingWorker branch.
        when (kind) {
            0 -> (f as FontRequestCallback).onFontRetrieved (l as Typeface)
            1 -> {
                val command = f as Runnable
                val executor = l as E_2
                // finally makes executor.a() run even when command throws.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            2 -> WorkerWrapper.a (f as WorkerWrapper, l as WorkFuture)
            3 -> TimeLimiter.a (f as TimeLimiter, l as StartStopToken)
            4 -> ConstraintTracker.a (f as List<*>, l as ConstraintTracker)
            5 -> WorkForegroundRunnable.a (f as WorkForegroundRunnable, l as SettableFuture<*>)
            6 -> {
                f as ComponentActivity
                val onBackPressedDispatcher = l as Dispatcher
                // The new observer is registered through f.c_3.a.
                DispatcherObserver (onBackPressedDispatcher, f)
                .also { f.c_3.a (it) }
            }
            // Posts to the main looper, using an async handler on API 28 and above. The delay is
            // 5000 plus nextInt(1000), so 5000 to 5999 ms.
            7 -> {
                (if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.create (
                    Looper.getMainLooper()
                ) else Handler(Looper.getMainLooper()))
                .postDelayed(ContextTask (l as Context, 0), (5000 + Random().nextInt(max(1000, 1))).toString().toLong())
            }
            else -> ConstraintTrackingWorker.c (f as ConstraintTrackingWorker, l as WorkFuture)
        }
    }
}
