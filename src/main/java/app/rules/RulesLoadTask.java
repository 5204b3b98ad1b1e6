/*
 * Runnable that loads the event rules. It stops early when CrashGuard disables it, or when the
 * object a_2.c returns for the application context has e set. Otherwise it calls
 * RulesFetcher.loadRules and then marks RulesFetcher.rulesLoaded.
 */
package app.rules;

import android.content.Context;

import crashguard.CrashGuard;
import sdk.Sdk;

public final class RulesLoadTask implements Runnable {
    public static final RulesLoadTask INSTANCE = new RulesLoadTask();

    @Override
    public final void run() {
        if (CrashGuard.isDisabled(this)) {
            return;
        }
        try {
            if (CrashGuard.isDisabled(this)) {
                return;
            }
            try {
                Context context = Sdk.getApplicationContext();
                com.facebook.internal.a_2 featureManager = com.facebook.internal.a_2.c(context);
                if (featureManager != null && featureManager.e) {
                    return;
                }
                RulesFetcher.loadRules(RulesFetcher.INSTANCE);
                if (CrashGuard.isDisabled(RulesFetcher.class)) {
                    return;
                }
                try {
                    // Set even when loadRules returned early or handled an error itself, because
                    // loadRules hands its own errors to CrashGuard. The flag records that a load
                    // ran, not that rules exist.
                    RulesFetcher.rulesLoaded = true;
                } catch (Throwable innerThrowable) {
                    CrashGuard.handleThrowable(innerThrowable, RulesFetcher.class);
                }
            } catch (Throwable throwable) {
                CrashGuard.handleThrowable(throwable, this);
            }
        } catch (Throwable outerThrowable) {
            CrashGuard.handleThrowable(outerThrowable, this);
        }
    }
}
