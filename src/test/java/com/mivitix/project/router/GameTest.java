/*
 * Drives MainActivity on Robolectric's main looper as a player would. start lets the posted
 * startGame run, waitForMask advances the clock past the level's show time so maskRoute fires, and
 * tap sends ACTION_DOWN at a cell's centre through gameView, so the real touch listener and hit
 * test are used. The tests cover a correctly tapped route, wrong taps leading to retries and game
 * over, and the stored and submitted high score.
 */
package com.mivitix.project.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mivitix.project.router.api.GameObject;
import com.mivitix.project.router.api.GameObject.GameStates;
import com.mivitix.project.router.model.Cube;
import com.mivitix.project.router.util.GameProperties;
import com.mivitix.project.router.widget.DialogMessage;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class GameTest extends AppTestBase {
    
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the runnable onCreate posts to gameView, which starts the game once the view is
        // laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
    
    /** Waits while the route is shown, until it is masked. */
    static void waitForMask(MainActivity activity) {
        // Advances the clock by exactly the delay showRoute passed to postDelayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.pattern.mLevelTime));
    }
    
    /** Touches the middle of the board's cell at pos. */
    static void tap(MainActivity activity, int pos) {
        Cube cube = activity.board.get(pos - 1);
        int half = activity.cellSize / 2;
        // x comes from positionY and y from positionX, because positionY is the horizontal
        // coordinate; half a cell is added to touch the centre rather than a shared edge.
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                cube.getPositionY() + half, cube.getPositionX() + half, 0));
    }
    
    static int imageOf(Cube cube) {
        // Returns the resource id the drawable was created from, for comparison with R.drawable
        // ids.
        return shadowOf(cube.getDrawable()).getCreatedFromResId();
    }
    
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
    
    @Test
    public void routeTappedRightScoresAndLevelOneLeadsToLevelTwo() {
        MainActivity activity = start();
        assertEquals("1", text(activity, R.id.level_value));
        assertTrue(activity.getAdView().isShown());
        assertEquals(GameStates.SHOW_PATTERN, GameObject.getGameState());
        Cube startCube = activity.board.get(activity.route.get(0) - 1);
        assertEquals(Cube.getImageKey(startCube.getCubeState()), imageOf(startCube));
        waitForMask(activity);
        assertEquals(GameStates.STARTED, GameObject.getGameState());
        assertEquals(R.drawable.circle_grey, imageOf(startCube));
        // The first tap turns the start cell to its tapped image.
        tap(activity, startCube.getPos());
        assertEquals(Cube.getImageKeyAfter(startCube.getCubeState()), imageOf(startCube));
        for (int pos : activity.route.subList(1, activity.route.size())) {
            tap(activity, pos);
        }
        // A single finished route moves the game to level 2, so this relies on level one having
        // one board.
        assertEquals("2", text(activity, R.id.level_value));
        assertTrue(activity.score > 0);
        assertEquals(String.valueOf(activity.score), text(activity, R.id.score_value));
    }
    
    /** Taps a cell off the masked route. */
    static void tapWrongCell(MainActivity activity) {
        waitForMask(activity);
        // Picks the lowest position that is not on the route; for a route holding 1 and 2, the
        // wrong tap lands on 3.
        int wrong = 1;
        while (activity.route.contains(wrong)) {
            wrong++;
        }
        tap(activity, wrong);
    }
    
    static void failThreeTimes(MainActivity activity) {
        for (int i = 0; i < 3; i++) {
            tapWrongCell(activity);
        }
    }
    
    static void playLevelOne(MainActivity activity) {
        waitForMask(activity);
        for (int pos : activity.route) {
            tap(activity, pos);
        }
    }
    
    @Test
    public void wrongTapsRetryTheRouteUntilTheThirdEndsTheGame() {
        MainActivity activity = start();
        int first = activity.route.get(0);
        // One wrong tap counts a retry and shows the same route again, arrows first.
        tapWrongCell(activity);
        assertEquals(1, GameObject.getRetryRoute());
        assertEquals(GameStates.SHOW_PATTERN, GameObject.getGameState());
        assertEquals(activity.getString(R.string.fail_attempt), text(activity, R.id.game_status));
        assertEquals(first, (int) activity.route.get(0));
        
        waitForMask(activity);
        tap(activity, first);
        // A second tap on the cell just taken is ignored by the repeat check, so step stays at 1
        // and no retry is counted.
        tap(activity, first);
        assertEquals(1, activity.step);
        assertEquals(1, GameObject.getRetryRoute());
        
        tapWrongCell(activity);
        assertEquals(GameStates.SHOW_PATTERN, GameObject.getGameState());
        // This is the third wrong tap on the route, and it ends the game.
        tapWrongCell(activity);
        assertEquals(GameStates.FAILED, GameObject.getGameState());
        DialogMessage dialog = (DialogMessage) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts a new game at level 1 with a score of 0.
        dialog.findViewById(R.id.positive_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", text(activity, R.id.level_value));
        assertEquals("0", text(activity, R.id.score_value));
        assertEquals(GameStates.SHOW_PATTERN, GameObject.getGameState());
    }
    
    @Test
    public void gameEndKeepsTheHighScoreAndPostsItOnlyWhenOnline() {
        MainActivity activity = start();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // No active network makes isOnline false, so endGame must not submit the score.
        shadowOf(cm).setActiveNetworkInfo(null);
        playLevelOne(activity);
        long score = activity.score;
        // The level-two route fails three times, so the game ends with level one's score as the
        // high score.
        failThreeTimes(activity);
        StoreManager store = StoreManager.getInstance();
        assertEquals(score, store.getLongValue(StoreManager.PREFERENCES_HIGHSCORE));
        assertTrue(ShadowLog.getLogsForTag("HeyzapLib").stream().noneMatch(log -> log.msg.startsWith("score")));
        
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((DialogMessage) ShadowDialog.getLatestDialog()).onPositiveButtonClick(null);
        failThreeTimes(activity);
        // A final score of 0 is not above the stored high score, so that score is kept; the 0 is
        // still submitted because the game is now online.
        assertEquals(score, store.getLongValue(StoreManager.PREFERENCES_HIGHSCORE));
        assertTrue(ScreensTest.logged("HeyzapLib", "score 0 (Score: 0) on leaderboard " + GameProperties.getHeyzapLeaderboardKey()));
    }
}
