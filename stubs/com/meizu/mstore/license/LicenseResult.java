// Stand-in for the Meizu store licence result, written for this project: the response code
// (1 = licensed), the purchase type (1 = normal purchase, 0 = trial) and the trial start.
package com.meizu.mstore.license;

import java.util.Calendar;

public class LicenseResult {
    /** Any code other than 1 means not licensed. */
    static final int NOT_LICENSED = 0;

    private final int code;
    private final int purchaseType;
    private final Calendar trialStart;

    LicenseResult(int code, int purchaseType, Calendar trialStart) {
        this.code = code;
        this.purchaseType = purchaseType;
        this.trialStart = trialStart;
    }

    public int a() {
        return code;
    }

    public int b() {
        return purchaseType;
    }

    public Calendar e() {
        return trialStart;
    }
}
