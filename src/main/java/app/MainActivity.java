/*
 * Sets the main layout, then hands the screen to a ClickController that loads the soft and opens
 * its dialogs.
 */
package app;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

/**
 * The launcher: shows the app's dialogs through its ClickController.
 */
public class MainActivity extends Activity {
    public ClickController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before start(), which looks up views of this layout.
        setContentView(R.layout.activity_main);
        controller = new ClickController(this);
        try {
            controller.start();
        } catch (IOException e) {
            // A failure to read the cloud file is made unchecked, so onCreate fails instead of
            // leaving a screen with no dialogs.
            throw new WrappedException(e);
        }
    }
}
