/*
 * Scores a finished level. The base is 5 points per path cell plus 20, and a bonus of 100 points
 * per second saved under a limit of 0.3 s per cell is added, cut to 70% on the second attempt and
 * 50% from the third on.
 */
package com.mivitix.project.router.util;

public class CalculatePointsUtil {
	
	private static final int MAX_LEVEL = 36;
	private static final int MIN_LEVEL = 3;
	private static final double TIME = 0.3;
	private static final int INIT_CONSTANT = 5;
	private static final int INIT_INDEX_CONSTATNT = 20;
	private static final int[] TRIED_INTEREST = {100, 70, 50};
	
	public static int calculatePoints(int gamePartsLenght, int tried, double spentTime) {
		
		int result = 0;
		
		if(gamePartsLenght>MAX_LEVEL && gamePartsLenght<MIN_LEVEL) {
			return result;
		}
		
		if(tried<1) {
			return result;
		}
		
		// Clamping keeps the index into TRIED_INTEREST between 0 and 2.
		if(tried>3) {
			tried = 3;
		}
		
		double upperLevelTime = gamePartsLenght*TIME;
		
		double initPoints = (gamePartsLenght*INIT_CONSTANT) + INIT_INDEX_CONSTATNT;	
		double points = 0;
		
		if(upperLevelTime>spentTime) {
			double earnPoints = 100*(upperLevelTime-spentTime);
			points =  earnPoints*TRIED_INTEREST[tried-1]/100;
		}
		
		// Example: 10 cells, attempt 2 and 1.0 s give 70 + 200 × 0.7 = 210.
		result = (int)Math.round(initPoints + points);
		
		return result;
	}
}
