package com.pelvovo.nekores;

import android.app.Activity;

/**
 * The app's launcher, which a tapped push notification opens. The game's Unity screen that fills
 * it is not part of these sources.
 */
public class StartActivity extends Activity {
}
