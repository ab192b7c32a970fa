/*
 * Returns the production or development leaderboard key depending on a private flag, which the
 * shown code fixes at true, so the production key is always chosen.
 */
package com.mivitix.project.router.util;

public class GameProperties {

	/**
	 * Enabled in Production 
	 */
	private static boolean production = true;
	
	/**
	 * Production, Development Leaderboard Key
	 */
	public static String PRODUCTION_HEYZAP_LEADERBOARD = "RuN";
	public static String DEVELOPMENT_HEYZAP_LEADERBOARD = "tAr";
	
	public static String getHeyzapLeaderboardKey() {
		return production 
				? PRODUCTION_HEYZAP_LEADERBOARD 
				: DEVELOPMENT_HEYZAP_LEADERBOARD;
	}
}
