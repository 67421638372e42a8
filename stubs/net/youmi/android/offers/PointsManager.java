// Stand-in for the Youmi SDK's points manager, written for this project: the points balance is
// kept in memory, starting at 0 (nothing was paid).
package net.youmi.android.offers;

import android.content.Context;

public class PointsManager {
    private static PointsManager instance;

    private final Context application;
    private int points;

    private PointsManager(Context application) {
        this.application = application;
    }

    /** One balance per running application, so a new start begins unpaid. */
    public static synchronized PointsManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new PointsManager(application);
        }
        return instance;
    }

    public synchronized int queryPoints() {
        return points;
    }

    /**
     * Lowers the balance, never below 0.
     */
    public synchronized void spendPoints(int amount) {
        points = Math.max(0, points - amount);
    }

    public synchronized void awardPoints(int amount) {
        points += amount;
    }
}
