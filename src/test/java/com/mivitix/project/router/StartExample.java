package com.mivitix.project.router;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start, not one of the tests: runs the game screen in Robolectric, the app's host
 * here, writes what it shows while the first route is shown and after it is masked to target/,
 * and prints the level and score on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {
    
    @Test
    public void start() throws IOException {
        MainActivity activity = GameTest.start();
        screenshot(activity, "target/route-shown.png");
        GameTest.waitForMask(activity);
        screenshot(activity, "target/route-masked.png");
        System.out.println("Level " + GameTest.text(activity, R.id.level_value) + ", score "
                + GameTest.text(activity, R.id.score_value));
    }
    
    static void screenshot(MainActivity activity, String file) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
