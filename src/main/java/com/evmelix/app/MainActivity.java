/*
 * Runs the app's single screen: it applies dark mode, verifies the app signature and, if that
 * fails, stops the whole task. Otherwise it records in the shared security state whether the
 * environment is unsafe, schedules the heartbeat worker and shows the Compose root. setContent
 * puts that root either into a ComposeView already in the window or into a new one.
 */
package com.evmelix.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import com.evmelix.app.heartbeat.HeartbeatWorker;
import com.evmelix.app.security.AppSecurityState;
import com.evmelix.app.security.EnvCheck;
import com.evmelix.app.security.SignatureVerifier;
import com.evmelix.app.ui.components.HHKitKt;

import content.MainContent;

public final class MainActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HHKitKt.applyDarkMode(this);

        // A failed check records the invalid signature and returns early, so the environment
        // check, the heartbeat and the UI are all skipped. finishAffinity closes this activity and
        // those below it that share its affinity.
        if (!SignatureVerifier.INSTANCE.verify(this)) {
            AppSecurityState.INSTANCE.setSignatureValid(false);
            Toast.makeText(this, "应用 integrity 校验失败，已停止运行", Toast.LENGTH_LONG).show();
            finishAffinity();
            return;
        }

        // The unsafe result is only stored here and does not block the screen from loading.
        AppSecurityState.INSTANCE.setEnvUnsafe(EnvCheck.INSTANCE.isUnsafe());

        HeartbeatWorker.Companion.enqueue(this);

        setContent(MainContent.root);
    }

    private void setContent(ComposableLambda content) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = getWindow();
        View decorView = window.getDecorView();
        ViewGroup androidContainer = decorView.findViewById(android.R.id.content);

        // Check if already has ComposeView child
        ComposeView existingView = null;
        // Only the first child is examined, so a reused view must sit at index 0 of the content
        // container, which is where setContentView below leaves it.
        if (androidContainer.getChildCount() > 0) {
            View firstChild = androidContainer.getChildAt(0);
            if (firstChild instanceof ComposeView) {
                existingView = (ComposeView) firstChild;
            }
        }

        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent((kotlin.jvm.functions.Function2) content);
        } else {
            ComposeView composeView = new ComposeView(this, null, 0);
            composeView.setParentCompositionContext(null);
            composeView.setContent((kotlin.jvm.functions.Function2) content);
            // Compose needs the lifecycle, ViewModel store and saved-state owners on the view
            // tree. Each is set on the decor view only when none is present, so owners set
            // elsewhere are kept.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                ViewTreeViewModelStoreOwner.set(decorView, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            setContentView(composeView, layoutParams);
        }
    }
}
