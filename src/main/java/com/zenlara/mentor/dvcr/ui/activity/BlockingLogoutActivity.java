/*
 * Shows an information layout whose close button restarts navigation at MainScreenActivity.
 */
package com.zenlara.mentor.dvcr.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.zenlara.mentor.dvcr.R;

public class BlockingLogoutActivity extends EdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informartion);
        Button closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> returnToMainScreen());

    }

    private void returnToMainScreen() {
        Intent intent = new Intent(this, MainScreenActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task before starting, leaving MainScreenActivity as
        // its only activity, so Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
