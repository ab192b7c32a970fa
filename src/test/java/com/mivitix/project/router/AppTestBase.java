package com.mivitix.project.router;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for the app's tests: tells Robolectric's media player what the sounds are, and
 * lets the process-wide SoundManager start afresh with each test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    
    @Before
    public void resetHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundManager.getInstance().initialized = false;
        SoundManager.getInstance().soundscape = null;
    }
}
