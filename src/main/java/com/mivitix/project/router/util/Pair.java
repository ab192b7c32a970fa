/*
 * Holds a level number together with its level time as two public integers.
 */
package com.mivitix.project.router.util;

public class Pair {

	public int mLevel;
	public int mLevelTime;
	
	public Pair(int level, int levelTime) {
		
		mLevel = level;
		mLevelTime = levelTime;
	}
}
