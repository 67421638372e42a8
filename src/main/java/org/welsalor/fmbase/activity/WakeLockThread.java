/*
 * Thread subclass that creates a screen-dim wake lock with the on-after-release flag when it is
 * constructed, and releases the lock in finalize if it is held. requestStop sets both flags, and
 * isFinished reads the finished flag.
 */
package org.welsalor.fmbase.activity;

import android.content.Context;
import android.os.PowerManager;

import org.welsalor.fmbase.util.DebugLog;

class WakeLockThread extends Thread {
	final FileBrowserActivity fileMan;

	boolean finished = false;

	boolean stopRequested = true;


	protected PowerManager.WakeLock wakeLock;

	Context context;

	public WakeLockThread(FileBrowserActivity fileMan, Context context) {
		this.fileMan = fileMan;
		this.context = context;
		this.initWakeLock();
	}

	/**
	 * The lock is only created here, not acquired, and the context must be able to supply
	 * POWER_SERVICE.
	 */
	private void initWakeLock() {
        PowerManager powerManager = (PowerManager) context
        	.getSystemService(Context.POWER_SERVICE);
        
        this.wakeLock = powerManager.newWakeLock(
        		PowerManager.SCREEN_DIM_WAKE_LOCK |
        		PowerManager.ON_AFTER_RELEASE,
        		"FileMan");
	}
	
    public boolean isFinished() {
		return finished;
	}
    
	public void requestStop() {
		this.stopRequested = true;
		this.finished = true;
	}

	/**
	 * This release runs only when the garbage collector finalizes the thread object, so an
	 * acquired lock stays held until then.
	 */
	@Override
	public void finalize() {
		DebugLog.debug("FileMan", "******* Thread finalize ***********");
    	if (wakeLock != null)
    		if (wakeLock.isHeld())
    			wakeLock.release();
	}
}
