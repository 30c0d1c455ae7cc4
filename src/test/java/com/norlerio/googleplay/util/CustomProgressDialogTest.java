/*
 * Robolectric test that shows the dialog with a message on a launched StartActivity and checks
 * that its window is centred, that the text view holds the message, and that the progress image's
 * background frame animation is stopped after show() and starts only once the dialog window gains
 * focus.
 */
package com.norlerio.googleplay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvovo.nekores.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.dorririx.nekomeshiya.R;

@RunWith(RobolectricTestRunner.class)
public class CustomProgressDialogTest {
    @Test
    public void showsCentredMessageAndRunsAnimationOnFocus() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        CustomProgressDialog dialog = new CustomProgressDialog(activity, R.style.dialog_custome);
        dialog.setMessage("Loading...");
        dialog.show();
        // Draining the main looper's queued tasks lets the work pending from show() finish before
        // the assertions read the window and its views.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals(Gravity.CENTER, dialog.getWindow().getAttributes().gravity);
        assertEquals("Loading...",
                ((TextView) dialog.findViewById(R.id.progress_text)).getText().toString());
        AnimationDrawable frames = (AnimationDrawable)
                ((ImageView) dialog.findViewById(R.id.progress_image)).getBackground();
        assertEquals(13, frames.getNumberOfFrames());
        assertFalse(frames.isRunning());

        // Calling show() alone leaves the animation stopped, so the test sends a focus gain to the
        // decor view to check that the start is tied to window focus.
        dialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        assertTrue(frames.isRunning());
    }
}
