/*
 * Replaces the shared EventRule set with rules parsed from the string in field j of the object
 * that m_2.f returns for the SDK application id. If that object or string is null, it returns
 * before clearing anything. Any Throwable goes to CrashGuard, reported for the instance inside and
 * for the class outside.
 */
package app.rules;

import com.facebook.internal.l_2;
import com.facebook.internal.m_2;

import crashguard.CrashGuard;
import sdk.Sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class RulesFetcher {
    /**
     * Set to true by RulesLoadTask once loadRules has returned.
     */
    public static boolean rulesLoaded;
    public static final RulesFetcher INSTANCE = new RulesFetcher();

    public static final void loadRules(RulesFetcher rulesFetcher) {
        if (CrashGuard.isDisabled(RulesFetcher.class)) {
            return;
        }
        try {
            if (CrashGuard.isDisabled(rulesFetcher)) {
                return;
            }
            try {
                l_2 settings = m_2.f(Sdk.getApplicationId(), false);
                if (settings == null) {
                    return;
                }
                String rulesFromServer = settings.j;
                if (rulesFromServer == null) {
                    return;
                }
                EventRule eventRule = EventRule.NONE;
                try {
                    // Clearing happens only after both null checks pass, so earlier rules survive
                    // only when no string is available.
                    EventRule.getRules().clear();
                    EventRule.parseRules(new JSONObject(rulesFromServer));
                } catch (JSONException ignored) {
                    // Malformed rules leave the rule set empty
                }
            } catch (Throwable throwable) {
                CrashGuard.handleThrowable(throwable, rulesFetcher);
            }
        } catch (Throwable outerThrowable) {
            CrashGuard.handleThrowable(outerThrowable, RulesFetcher.class);
        }
    }
}
