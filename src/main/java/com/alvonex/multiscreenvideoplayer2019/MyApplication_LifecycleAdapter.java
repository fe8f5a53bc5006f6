/*
 * Forwards lifecycle events to MyApplication, calling onMoveToForeground for ON_START and ignoring
 * every other event. The onAny pass returns early, so one event dispatch runs the method at most
 * once.
 */
package com.alvonex.multiscreenvideoplayer2019;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if(onAny) {
            return;
        }
        if(event == Lifecycle.Event.ON_START) {
            if(hasLogger) {
                // record the call so the method runs only once for this event
                boolean alreadyCalled = !logger.approveCall("onMoveToForeground", 1);
                if(alreadyCalled) {
                    return;
                }
            }
            this.mReceiver.onMoveToForeground();
        }
    }
}
