/*
 * Checks the custom widgets by feeding them raw touch events. The small toggle button shows a
 * pressed background and clicks only when released inside it. StyledButton clicks only after its
 * release animation. StyledTextButton's title colour follows its enabled, selected and pressed
 * states. GamePointText can draw styled text.
 */
package com.mivitix.project.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivitix.project.router.widget.GamePointText;
import com.mivitix.project.router.widget.StyledButton;
import com.mivitix.project.router.widget.StyledTextButton;

import java.time.Duration;

import org.junit.Test;

public class WidgetsTest extends AppTestBase {
    
    static void touch(View view, int action) {
        touch(view, action, 1);
    }
    
    /** A touch at (x, 1); a large x is past the button's right edge. */
    static void touch(View view, int action, float x) {
        // y is 1, just inside the top edge of any laid-out button, so only x decides whether the
        // touch is inside.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
    }
    
    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
    
    @Test
    public void smallButtonShowsPic2WhilePressedAndClicksOnRelease() {
        MainActivity activity = GameTest.start();
        View button = activity.findViewById(R.id.checkBoxSounds);
        View image = button.findViewById(R.id.button);
        assertEquals(R.drawable.button_small, backgroundOf(image));
        touch(button, MotionEvent.ACTION_DOWN);
        // The pressed background shows while the finger is down, and nothing is clicked yet.
        assertEquals(R.drawable.button_small_down, backgroundOf(image));
        assertTrue(!SoundManager.getInstance().isSoundfxOn());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.button_small, backgroundOf(image));
        // Releasing inside runs the click, which turns sound effects on.
        assertTrue(SoundManager.getInstance().isSoundfxOn());
        
        touch(button, MotionEvent.ACTION_DOWN);
        // A cancel restores the normal background without clicking.
        touch(button, MotionEvent.ACTION_CANCEL);
        assertEquals(R.drawable.button_small, backgroundOf(image));
        touch(button, MotionEvent.ACTION_DOWN);
        // Releasing past the right edge restores the background without clicking, so sound stays
        // on.
        touch(button, MotionEvent.ACTION_UP, 10000);
        assertEquals(R.drawable.button_small, backgroundOf(image));
        assertTrue(SoundManager.getInstance().isSoundfxOn());
    }
    
    @Test
    public void styledButtonClicksWhenItsReleaseAnimationEnds() {
        MainActivity activity = GameTest.start();
        ViewGroup buttons = (ViewGroup) activity.findViewById(R.id.checkBoxSounds).getParent();
        // The help button is the third child of the toggle buttons' parent.
        StyledButton help = (StyledButton) buttons.getChildAt(2);
        touch(help, MotionEvent.ACTION_DOWN);
        // Released outside, so no help screen opens even after the animation time.
        touch(help, MotionEvent.ACTION_UP, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        touch(help, MotionEvent.ACTION_DOWN);
        touch(help, MotionEvent.ACTION_UP);
        // Released inside, but the click waits for the release animation, so nothing has started
        // yet.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // One second is enough for the animation to end and the click to start HelpActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
    }
    
    @Test
    public void textButtonTitleColourFollowsItsStateAndItClicksOnRelease() {
        MainActivity activity = GameTest.start();
        StyledTextButton button = new StyledTextButton(activity);
        // Lays the button out at 100 by 40 px so a touch at (1, 1) is inside it and one at x 10000
        // is outside.
        button.layout(0, 0, 100, 40);
        TextView title = (TextView) button.findViewById(R.id.title);
        button.setEnabled(false);
        // A disabled button shows a greyed title, a selected one black, and a normal one white.
        assertEquals(activity.getColor(R.color.grayed), title.getCurrentTextColor());
        button.setEnabled(true);
        button.setSelected(true);
        assertEquals(activity.getColor(R.color.black), title.getCurrentTextColor());
        button.setSelected(false);
        assertEquals(activity.getColor(R.color.white), title.getCurrentTextColor());
        
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        touch(button, MotionEvent.ACTION_DOWN);
        // While pressed, the title shows the same black as a selected button.
        assertEquals(activity.getColor(R.color.black), title.getCurrentTextColor());
        touch(button, MotionEvent.ACTION_UP);
        assertEquals(1, clicks[0]);
        
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_CANCEL);
        // A cancel returns the title to white without clicking.
        assertEquals(activity.getColor(R.color.white), title.getCurrentTextColor());
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP, 10000);
        assertEquals(1, clicks[0]);
    }
    
    @Test
    public void pointTextDrawsStyledText() {
        GamePointText text = new GamePointText(GameTest.start());
        text.setText(new SpannableString("120"));
        text.layout(0, 0, 200, 40);
        // Passes if drawing the spanned text onto the bitmap throws nothing.
        text.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));
    }
}
