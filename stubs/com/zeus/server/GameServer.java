package com.zeus.server;

import com.zeus.core.callback.RequestCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's server: redeems cd keys from a small table of issued codes, and tells the
 * standard time from this machine's clock.
 */
public class GameServer {

    /**
     * Issued code: reward, expiry time.
     */
    private static final Map<String, Object[]> CODES = new HashMap<>();

    private static final Set<String> used = new HashSet<>();

    static {
        CODES.put("VIPGIFT", new Object[]{"diamond_50", 4102444800000L});
        CODES.put("SPRING2020", new Object[]{"gold_500", 1590969600000L});
    }

    /**
     * Fails with 1 for an unknown code, 2 for a used one, 3 for an expired one; success gives the reward.
     */
    public static synchronized void useCdKey(String code, RequestCallback callback) {
        Object[] issued = CODES.get(code);
        if (issued == null) {
            callback.onFailed(1, "invalid code");
        } else if (used.contains(code)) {
            callback.onFailed(2, "code already used");
        } else if ((Long) issued[1] < getStandardTime()) {
            callback.onFailed(3, "code expired");
        } else {
            used.add(code);
            callback.onSuccess((String) issued[0]);
        }
    }

    public static long getStandardTime() {
        return System.currentTimeMillis();
    }
}
