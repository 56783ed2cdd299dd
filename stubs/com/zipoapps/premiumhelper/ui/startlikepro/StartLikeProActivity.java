/*
 * Stand-in for the premium helper library's start screen: i() closes it.
 */
package com.zipoapps.premiumhelper.ui.startlikepro;

import android.app.Activity;

public class StartLikeProActivity extends Activity {

    public void i() {
        finish();
    }
}
