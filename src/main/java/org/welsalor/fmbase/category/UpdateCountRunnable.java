/*
 * Shows a category's file count in parentheses, for example 12 as "(12)", on the UI thread, using
 * whichever count view is bound when it runs.
 */
package org.welsalor.fmbase.category;

class UpdateCountRunnable implements Runnable {
    final FileCategory owner;
    final int count;

    UpdateCountRunnable(FileCategory owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        if (owner.countView != null) {
            owner.countView.setText("(" + this.count + ")");
        }
    }
}
