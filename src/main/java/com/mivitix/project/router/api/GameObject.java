/*
 * Holds the state of the current game in static fields, so every caller in the process reads and
 * writes the same values through plain getters and setters. A game begins in INIT with level 1, a
 * route limit of 3 and zeroed counters, and no method here resets them.
 */
package com.mivitix.project.router.api;

public class GameObject {

	private static GameStates gameState = GameStates.INIT;
	/**
	 * This field is public, so it can also be changed directly without going through
	 * setGameComplete.
	 */
	public static boolean gameComplete = false;
	private static boolean nextGame = false;
	private static int level = 1;
	private static int passRoutes = 0;
	private static int maxRoutes = 3;
	private static int retryRoute = 0;
	
	/**
	 * Stays zero until some caller assigns it.
	 */
	public static long startTime = 0;

	public static GameStates getGameState() {
		return gameState;
	}

	public static void setGameState(GameStates gameState) {
		GameObject.gameState = gameState;
	}
	
	public static boolean isGameComplete() {
		return gameComplete;
	}

	public static void setGameComplete(boolean gameComplete) {
		GameObject.gameComplete = gameComplete;
	}
	
	public enum GameStates {
		INIT, STARTED, NOT_STARTED, FAILED, SHOW_PATTERN, MASK_PATTERN, FINISHED, RESTART
	}
	
	public static boolean isNextGame() {
		return nextGame;
	}

	public static void setNextGame(boolean nextGame) {
		GameObject.nextGame = nextGame;
	}
	
	public static int getPassRoutes() {
		return passRoutes;
	}

	public static void setPassRoutes(int passRoutes) {
		GameObject.passRoutes = passRoutes;
	}

	public static int getMaxRoutes() {
		return maxRoutes;
	}

	public static void setMaxRoutes(int maxRoutes) {
		GameObject.maxRoutes = maxRoutes;
	}

	public static int getRetryRoute() {
		return retryRoute;
	}

	public static void setRetryRoute(int retryRoute) {
		GameObject.retryRoute = retryRoute;
	}
}
