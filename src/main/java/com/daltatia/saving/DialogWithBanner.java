/*
 * Confirms quitting in an activity of its own. The layout wires both buttons to these handlers by
 * name, since no listener is set in code, and only Yes leaves a flag for MainActivity.
 */
package com.daltatia.saving;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The quit dialog that MainActivity opens on back. Yes sets AppConf.exit, so MainActivity
 * finishes itself when it resumes; No only closes the dialog.
 */
public class DialogWithBanner extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_banner);
    }

    public void onClickYes(View v) {
        AppConf.exit = true;
        finish();
    }

    public void onClickNo(View v) {
        finish();
    }
}
