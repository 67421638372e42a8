/*
 * This base only creates the wake lock, keeps the cancelled flag and passes cancel to the
 * operation; subclasses do the work in run. cancelled is volatile so the worker sees a cancel made
 * on another thread.
 */
package org.welsalor.fmbase;

import android.content.Context;
import android.os.PowerManager;

import java.io.File;

/**
 * A worker thread for one file operation. It holds a wake lock for subclasses to take while they
 * work; cancel() stops the operation at its next step.
 */
public class BaseFileTask extends Thread {
	/** The operation a task runs: execute() on the worker, then finish(); cancel() stops it. */
	public interface OperationListener {
		void execute(File target, int flag);

		void finish();

		void cancel();
	}

	protected PowerManager.WakeLock wakeLock;
	protected volatile boolean cancelled;
	private final OperationListener listener;

	public BaseFileTask(Context context, OperationListener listener) {
		this.listener = listener;
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BaseFileTask");
	}

	public void cancel() {
		// The flag is set before the listener is told, so a loop polling cancelled stops even if
		// the listener's cancel does nothing.
		cancelled = true;
		listener.cancel();
	}

	public boolean isFinished() {
		// Also true before start(), as an unstarted thread is not alive.
		return !isAlive();
	}
}
