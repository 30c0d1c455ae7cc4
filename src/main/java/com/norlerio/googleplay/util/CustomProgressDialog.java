/*
 * Shows a centered loading dialog with a fixed style and layout. It starts the frame animation on
 * the progress image's background whenever window focus changes, and lets callers replace the
 * message text.
 */
package com.norlerio.googleplay.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import jp.dorririx.nekomeshiya.R;

public class CustomProgressDialog extends Dialog {
    public CustomProgressDialog(final Context context, int DialogStyle) {
        super(context, R.style.dialog_custome);

        // add custom view
        setContentView(R.layout.custome_progress_dialog);

        // center the dialog window
        getWindow().getAttributes().gravity = Gravity.CENTER;


    }

    /**
     * Runs when focus is gained and also when it is lost, so start() is called on each change. A
     * background that is not an AnimationDrawable raises a ClassCastException here, which is
     * caught and printed.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {

        // ImageView element
        ImageView imageView = findViewById(R.id.progress_image);

        // play loading animation
        try {
            AnimationDrawable animation = (AnimationDrawable) imageView
                    .getBackground();
            animation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setMessage(String strMessage) {
        TextView tvMsg = this.findViewById(R.id.progress_text);
        // findViewById returns null if the layout has no view with this id; the message is then
        // dropped without error.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }


}
