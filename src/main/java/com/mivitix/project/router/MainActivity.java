/*
 * Runs the memory-route game. startGame resets the score and GameObject's counters, then
 * startLevel builds every board of the current level through a new CubeManager, and showRoute lays
 * out one board with its arrows. After pattern.mLevelTime it posts maskRoute, which greys the
 * board and starts timing. While the state is STARTED, touches on gameView go to onCubeTouched,
 * which either advances step or counts a retry and shows the route again. routeDone scores each
 * finished route and moves to the next board, the next level, or endGame, whose dialog restarts or
 * closes the screen.
 */
package com.mivitix.project.router;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heyzap.sdk.HeyzapLib;
import com.mivitix.project.router.api.GameObject;
import com.mivitix.project.router.api.GameObject.GameStates;
import com.mivitix.project.router.model.Cube;
import com.mivitix.project.router.util.CalculatePointsUtil;
import com.mivitix.project.router.util.CubeManager;
import com.mivitix.project.router.util.GameProperties;
import com.mivitix.project.router.util.Pair;
import com.mivitix.project.router.util.TimeCounter;
import com.mivitix.project.router.widget.DialogMessage;
import com.mivitix.project.router.widget.GamePointText;

import java.util.List;

/**
 * The game screen. Each entry of GamePatternFactory is a level with one board per route: a route
 * is shown for the level's time, masked, and tapped back from memory cell by cell.
 */
public class MainActivity extends AbstractActivity {
    
    /** Cells on a side of the board; its 36 cells hold CalculatePointsUtil's longest route. */
    static final int BOARD_SIZE = 6;
    
    /**
     * Parent of the current board's cells; touches are hit-tested in its own coordinates, with the
     * board's origin at its top-left.
     */
    RelativeLayout gameView;
    
    TextView gameStatus;
    
    TextView levelValue;
    
    TextView scoreValue;
    
    /**
     * Shows "+points" for the last finished route; startGame places it at half the view's width,
     * at the top.
     */
    GamePointText pointText;
    
    Animation animationScore;
    
    /**
     * Started each time a route is masked and stopped in routeDone, so only time spent on the
     * masked board is scored; a retry restarts it at the next mask.
     */
    TimeCounter timeCounter = new TimeCounter();
    
    /**
     * Recreated for each level, so getRoute(routeIndex) always matches boards from the same call.
     */
    CubeManager cubeManager;
    
    List<List<Cube>> boards;
    
    List<Cube> board;
    
    /**
     * Cell positions in tap order; route.get(0) is the start cell. The tests read cell pos from
     * board.get(pos - 1), so positions start at 1.
     */
    List<Integer> route;
    
    /**
     * gameView's width divided by 6 with integer division; a width of 500 px gives 83 px, leaving
     * 2 px unused at the right.
     */
    int cellSize;
    
    /** Index of the level in GamePatternFactory, 0 for level 1. */
    int level;
    
    /**
     * mLevel selects the boards, and mLevelTime is the delay in milliseconds before the route is
     * masked.
     */
    Pair pattern;
    
    /**
     * Index into both boards and cubeManager's routes.
     */
    int routeIndex;
    
    /** How many cells of the route are tapped. */
    int step;
    
    /**
     * Sum of the points of every route since startGame; only startGame resets it.
     */
    long score;
    
    private final Runnable maskRoute = new Runnable() {
        
        @Override
        public void run() {
            // The state passes through MASK_PATTERN while the cells are greyed and becomes STARTED
            // once they are all grey, which is when touches start to count.
            GameObject.setGameState(GameStates.MASK_PATTERN);
            // Every cell, including the start and end, turns grey, so the route must be recalled.
            for (Cube cube : board) {
                cube.setImageResource(R.drawable.circle_grey);
            }
            timeCounter.startTimer();
            GameObject.setGameState(GameStates.STARTED);
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gameView = (RelativeLayout) findViewById(R.id.game_view);
        gameStatus = (TextView) findViewById(R.id.game_status);
        levelValue = (TextView) findViewById(R.id.level_value);
        scoreValue = (TextView) findViewById(R.id.score_value);
        pointText = (GamePointText) findViewById(R.id.combo2);
        gameStatus.setTypeface(typefaceText);
        levelValue.setTypeface(typefaceNumber);
        scoreValue.setTypeface(typefaceNumber);
        animationScore = AnimationUtils.loadAnimation(this, R.anim.anim_score);
        ((ViewGroup) findViewById(R.id.ad_wrapper)).addView(getAdView());
        
        // Returning true consumes ACTION_DOWN, which Android needs before it delivers the
        // following ACTION_MOVE events; sliding a finger across cells therefore taps each one in
        // turn.
        gameView.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches count only while the masked route is played.
                int action = event.getAction();
                if (GameObject.getGameState() == GameStates.STARTED
                        && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
                    // getCube returns null for a point outside the board, and onCubeTouched
                    // ignores that case.
                    onCubeTouched(CubeManager.getCube(board, cellSize, cellSize, (int) event.getX(), (int) event.getY()));
                }
                return true;
            }
        });
        // Cells are sized from game_view's width, known once it is laid out.
        gameView.post(new Runnable() {
            
            @Override
            public void run() {
                startGame();
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The toggle buttons are reselected from SoundManager on every resume, so they always
        // match its current settings.
        findViewById(R.id.checkBoxSounds).setSelected(SoundManager.getInstance().isSoundfxOn());
        findViewById(R.id.checkBoxMusic).setSelected(SoundManager.getInstance().isSoundscapeOn());
    }
    
    void startGame() {
        score = 0;
        scoreValue.setText("0");
        pointText.setPosition(gameView.getWidth() / 2, 0);
        // GameObject's counters are static, so they are cleared here for each new game rather than
        // per activity.
        GameObject.setGameComplete(false);
        GameObject.setPassRoutes(0);
        GameObject.setRetryRoute(0);
        level = 0;
        startLevel();
    }
    
    void startLevel() {
        pattern = GamePatternFactory.getInstance().mGameScenario.get(level);
        levelValue.setText(String.valueOf(level + 1));
        // Cell size is recomputed for each level from gameView's current width.
        cellSize = gameView.getWidth() / BOARD_SIZE;
        cubeManager = new CubeManager();
        // Offsets 0, 0 put the board at gameView's top-left, matching the hit test in the touch
        // listener.
        boards = cubeManager.getAllCubesPattern(this, BOARD_SIZE, cellSize, cellSize, 0, 0, pattern.mLevel);
        routeIndex = 0;
        showRoute();
    }
    
    /**
     * Puts the current route's board on game_view with its arrows, masked after the level's time.
     */
    void showRoute() {
        // SHOW_PATTERN makes the touch listener ignore the board while the arrows are visible.
        GameObject.setGameState(GameStates.SHOW_PATTERN);
        board = boards.get(routeIndex);
        route = cubeManager.getRoute(routeIndex);
        // A retry shows the same route again and has to be tapped from its first cell.
        step = 0;
        // A retry re-adds the same Cube views, and addView fails for a child that still has a
        // parent, so the old children are removed first.
        gameView.removeAllViews();
        for (Cube cube : board) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellSize, cellSize);
            // positionX is the vertical pixel coordinate, positionY the horizontal one.
            params.leftMargin = cube.getPositionY();
            params.topMargin = cube.getPositionX();
            // Resets each cell's image from its state, undoing the grey and tapped images from an
            // earlier try.
            cube.setImageResource(Cube.getImageKey(cube.getCubeState()));
            gameView.addView(cube, params);
        }
        gameView.postDelayed(maskRoute, pattern.mLevelTime);
    }
    
    void onCubeTouched(Cube cube) {
        // The cell last taken may be touched again while the finger moves on it.
        if (cube == null || (step > 0 && cube.getPos() == route.get(step - 1))) {
            return;
        }
        // step is below route.size() here, because the tap that reaches the size calls routeDone,
        // which either resets step in showRoute or leaves STARTED.
        if (cube.getPos() == route.get(step)) {
            cube.setImageResource(Cube.getImageKeyAfter(cube.getCubeState()));
            SoundManager.getInstance().playSound(SoundManager.STEP_OK);
            // For a 7-cell route, the seventh correct tap makes step 7 and finishes the route.
            if (++step == route.size()) {
                routeDone();
            }
        } else {
            SoundManager.getInstance().playSound(SoundManager.STEP_FAIL);
            // The count is not reset when the route is shown again, so every wrong tap on the same
            // route adds to it; the tests show the third wrong tap ending the game.
            GameObject.setRetryRoute(GameObject.getRetryRoute() + 1);
            gameStatus.setText(R.string.fail_attempt);
            gameStatus.startAnimation(animationMessage);
            if (GameObject.getRetryRoute() < GameObject.getMaxRoutes()) {
                showRoute();
            } else {
                endGame(GameStates.FAILED);
            }
        }
    }
    
    void routeDone() {
        // The try number is retries plus one. For example, 10 cells on the first try in 1.0 s earn
        // 270 points, and the same on the second try earn 210.
        int points = CalculatePointsUtil.calculatePoints(route.size(), GameObject.getRetryRoute() + 1,
                timeCounter.stopTimer());
        score += points;
        pointText.setText("+" + points);
        pointText.startAnimation(animationScore);
        scoreValue.setText(String.valueOf(score));
        GameObject.setPassRoutes(GameObject.getPassRoutes() + 1);
        // Clearing the retry count here makes the retry limit apply to each route separately.
        GameObject.setRetryRoute(0);
        if (++routeIndex < boards.size()) {
            showRoute();
        } else if (++level < GamePatternFactory.getInstance().mGameScenario.size()) {
            startLevel();
        } else {
            GameObject.setGameComplete(true);
            endGame(GameStates.FINISHED);
        }
    }
    
    void endGame(GameStates state) {
        GameObject.setGameState(state);
        StoreManager store = StoreManager.getInstance();
        // The stored high score is replaced only by a strictly higher score, so a tie leaves it
        // unchanged.
        if (score > store.getLongValue(StoreManager.PREFERENCES_HIGHSCORE)) {
            store.setProperty(StoreManager.PREFERENCES_HIGHSCORE, score);
        }
        // The score is submitted only while a network is connected; offline results are kept only
        // locally.
        if (isOnline()) {
            HeyzapLib.submitScore(this, String.valueOf(score), getString(R.string.score, score),
                    GameProperties.getHeyzapLeaderboardKey());
        }
        // A failed game asks whether to play again through DIALOG_CONFIRM, and a completed one
        // shows DIALOG_SUCCESS.
        showDialog(state == GameStates.FAILED ? DIALOG_CONFIRM : DIALOG_SUCCESS);
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Runs on every showDialog, so the message reflects the current score and the high score
        // endGame may just have stored; dialogs other than DialogMessage, such as the progress
        // dialog, are left unchanged.
        if (dialog instanceof DialogMessage) {
            long highscore = StoreManager.getInstance().getLongValue(StoreManager.PREFERENCES_HIGHSCORE);
            ((DialogMessage) dialog).setDialogMessage(getString(R.string.score, score) + "\n"
                    + getString(R.string.highscore, highscore));
        }
    }
    
    @Override
    public void onDialogClosed(DialogMessage dlgMessage, int result) {
        // Any result other than positive, including the back key, closes the screen.
        if (result == RESULT_POSITIVE) {
            startGame();
        } else {
            finish();
        }
    }
    
}
