/*
 * Keeps named keyword rules in one static set. RulesFetcher clears the set, and parseRules refills
 * it from a JSON object. Each rule takes its name from a JSON key, its keywords from that entry's
 * "k" text split on commas, and its value from "v". The static and instance accessors return null
 * when CrashGuard reports them disabled or when a Throwable is caught.
 */
package app.rules;

import strings.StringSplitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class EventRule {
    public static final EventRule NONE = null;
    /**
     * Iterators of this copy-on-write set see a snapshot while the set is cleared and refilled.
     * EventRule defines no equals, so instances are kept by identity.
     */
    public static final Set<EventRule> rules = new CopyOnWriteArraySet();
    public final List<String> keywords;
    public final String name;
    public final String value;

    public EventRule(String name, List keywords, String value) {
        this.name = name;
        this.value = value;
        this.keywords = keywords;
    }

    public static final Set getRules() {
        if (CrashGuardAccess.isDisabled(EventRule.class)) {
            return null;
        }
        try {
            return rules;
        } catch (Throwable throwable) {
            CrashGuardAccess.handleThrowable(throwable, EventRule.class);
            return null;
        }
    }

    /**
     * Example: {"purchase":{"k":"buy,order","v":"1"}} adds a rule named purchase, with keywords
     * split from "buy,order" and value "1". Keys whose value is not an object, or whose "k" is
     * missing or empty, add nothing.
     */
    public static final void parseRules(JSONObject jSONObject) {
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject ruleObject = jSONObject.optJSONObject(key);
            if (ruleObject != null) {
                String keywordText = ruleObject.optString("k");
                String valueText = ruleObject.optString("v");
                if (keywordText.length() == 0) {
                    continue;
                } else {
                    Set rules = getRules();
                    List keywordList = StringSplitter.split(keywordText, new String[]{","}, false, 0, 6);
                    rules.add(new EventRule(key, keywordList, valueText));
                }
            }
        }
    }

    public final List<String> getKeywords() {
        if (CrashGuardAccess.isDisabled(this)) {
            return null;
        }
        try {
            // Returns a new list on each call, so callers can change it without touching the
            // rule's own list.
            return new ArrayList(this.keywords);
        } catch (Throwable throwable) {
            CrashGuardAccess.handleThrowable(throwable, this);
            return null;
        }
    }

    public final String getName() {
        if (CrashGuardAccess.isDisabled(this)) {
            return null;
        }
        try {
            return this.name;
        } catch (Throwable throwable) {
            CrashGuardAccess.handleThrowable(throwable, this);
            return null;
        }
    }

    private static final class CrashGuardAccess {
        static boolean isDisabled(Object object) {
            return crashguard.CrashGuard.isDisabled(object);
        }

        static void handleThrowable(Throwable throwable, Object object) {
            crashguard.CrashGuard.handleThrowable(throwable, object);
        }
    }
}
