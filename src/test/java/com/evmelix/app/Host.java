package com.evmelix.app;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;

import content.MainContent;

/** Shows the app's root composable in a test activity, as MainActivity's setContent does. */
public final class Host {
    private Host() {
    }

    public static void show(ComponentActivity activity) {
        ComposeView view = new ComposeView(activity, null, 0);
        view.setContent((kotlin.jvm.functions.Function2) MainContent.root);
        activity.setContentView(view);
    }
}
