/*
 * Exercises the screens and settings around the board: the help screen opened by intent, the sound
 * and music toggles saved to shared preferences, dialogs shown by id, isOnline, and the back
 * button. The logged helper checks Robolectric's captured log lines for an exact message and is
 * also used by GameTest.
 */
package com.mivitix.project.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivitix.project.router.widget.DialogLoading;
import com.mivitix.project.router.widget.DialogMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ScreensTest extends AppTestBase {
    
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }
    
    @Test
    public void helpOpensFromTheGameAsAFullScreenAndItsBackButtonClosesIt() {
        MainActivity main = GameTest.start();
        // The view argument is not needed to open help, so null is passed.
        main.onHelpClick(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        
        // Builds the help screen from the very intent MainActivity sent.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // The typefaces are set for this screen too, as they are for MainActivity.
        assertTrue(help.typefaceText != null && help.typefaceNumber != null);
        assertTrue(help.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((help.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(logged("EasyTracker", "start HelpActivity"));
        assertTrue(logged("HeyzapLib", "load com.mivitix.project.router"));
        // The checks follow the help layout: the content view's first child is the screen; its
        // second child holds the rules text first, and its third child is the back button.
        ViewGroup screen = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        TextView rules = (TextView) ((ViewGroup) screen.getChildAt(1)).getChildAt(0);
        assertEquals(help.getString(R.string.help_rules_1), rules.getText().toString());
        screen.getChildAt(2).performClick();
        assertTrue(help.isFinishing());
    }
    
    @Test
    public void soundAndMusicClicksFlipSaveAndShowTheirSetting() {
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SoundManager sound = SoundManager.getInstance();
        SharedPreferences prefs = activity.getSharedPreferences(StoreManager.PREFS_NAME, Context.MODE_PRIVATE);
        View soundButton = activity.findViewById(R.id.checkBoxSounds);
        // Sound starts off, because AppTestBase resets SoundManager and each test has fresh
        // preferences.
        assertFalse(soundButton.isSelected());
        sound.playSound(SoundManager.STEP_FAIL);
        // playSound does nothing while sound effects are off.
        assertFalse(sound.soundfx[SoundManager.STEP_FAIL].isPlaying());
        // One click switches effects on, saves the setting and selects the button.
        activity.onSoundClick(soundButton);
        assertTrue(soundButton.isSelected());
        assertTrue(prefs.getBoolean(StoreManager.PREFERENCES_PROPERTY_SOUND, false));
        sound.playSound(SoundManager.STEP_OK);
        assertTrue(sound.soundfx[SoundManager.STEP_OK].isPlaying());
        
        View musicButton = activity.findViewById(R.id.checkBoxMusic);
        activity.onMusicClick(musicButton);
        assertTrue(musicButton.isSelected());
        assertTrue(prefs.getBoolean(StoreManager.PREFERENCES_PROPERTY_MUSIC, false));
        assertTrue(sound.soundscape.isPlaying());
        // Music stops with the activity's pause and restarts on resume while it is switched on.
        controller.pause();
        assertFalse(sound.soundscape.isPlaying());
        controller.resume();
        assertTrue(sound.soundscape.isPlaying());
        // A second click switches music off, saves false and stops the soundscape.
        activity.onMusicClick(musicButton);
        assertFalse(musicButton.isSelected());
        assertFalse(prefs.getBoolean(StoreManager.PREFERENCES_PROPERTY_MUSIC, true));
        assertFalse(sound.soundscape.isPlaying());
    }
    
    @Test
    public void dialogsShowByIdAndReportTheirButtonsAndBackKey() {
        MainActivity activity = GameTest.start();
        activity.showDialog(AbstractActivity.DIALOG_PROGRESS);
        Dialog progress = ShadowDialog.getLatestDialog();
        // DIALOG_PROGRESS is a DialogLoading, not a DialogMessage.
        assertTrue(progress instanceof DialogLoading && progress.isShowing());
        progress.dismiss();
        for (int id : new int[] {AbstractActivity.DIALOG_SUCCESS, AbstractActivity.DIALOG_ERROR}) {
            activity.showDialog(id);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        
        activity.showDialog(AbstractActivity.DIALOG_CONFIRM);
        DialogMessage confirm = (DialogMessage) ShadowDialog.getLatestDialog();
        // A nonzero score shows that the positive button goes through onDialogClosed to startGame,
        // which resets it.
        activity.score = 40;
        confirm.findViewById(R.id.positive_button).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(0, activity.score);
        
        activity.showDialog(AbstractActivity.DIALOG_INFO);
        DialogMessage info = (DialogMessage) ShadowDialog.getLatestDialog();
        assertEquals("INFO", ((TextView) info.findViewById(R.id.message_title)).getText().toString());
        // The back key closes the dialog with a non-positive result, so the activity finishes.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(info.isShowing());
        assertTrue(activity.isFinishing());
    }
    
    @Test
    public void isOnlineOnlyWithAConnectedNetwork() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network makes isOnline true; with no active network it is false.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isOnline());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(activity.isOnline());
    }
    
    @Test
    public void backButtonClosesTheGame() {
        MainActivity activity = GameTest.start();
        // This onBackPressed overload takes a view; null is passed because the view is not needed.
        activity.onBackPressed(null);
        assertTrue(activity.isFinishing());
    }
}
