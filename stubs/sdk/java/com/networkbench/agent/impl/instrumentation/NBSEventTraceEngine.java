package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/**
 * Stand-in for the NetworkBench (Tingyun) event trace engine. The real one times each UI event
 * for its monitoring service; there is no such service here, so the enter and exit calls only
 * keep the depth of the events being traced.
 */
public final class NBSEventTraceEngine {
    private static int depth;

    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View view, Object listener) {
        depth++;
    }

    public static void onClickEventExit() {
        depth--;
    }

    public static void onItemSelectedEnter(View view, int position, Object listener) {
        depth++;
    }

    public static void onItemSelectedExit() {
        depth--;
    }

    public static void onPageSelectedEnter(int position, Object listener) {
        depth++;
    }

    public static void onPageSelectedExit() {
        depth--;
    }
}
