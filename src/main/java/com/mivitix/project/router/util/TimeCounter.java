/*
 * Measures wall-clock seconds between startTimer and stopTimer and records whether timing is
 * running.
 */
package com.mivitix.project.router.util;

public class TimeCounter {

	long start = 0;
	boolean isStarted = false;
	long elapsedTimeMillis = System.currentTimeMillis() - start;
	float elapsedTimeSec = elapsedTimeMillis/1000F;
	public void startTimer() {
		this.isStarted = true;
		start = System.currentTimeMillis();				
	}
	
	public float stopTimer() {
		this.isStarted = false;
		// Without an earlier startTimer, start is 0, so this returns the seconds since the epoch.
		return (System.currentTimeMillis() - start)/1000F;
	}
	
	public boolean isTimerStarted() {
		return isStarted;
	}
	
}
