/*
 * Shows the activity_main_activitytest layout when created and adds nothing else to
 * AppCompatActivity.
 */
package com.bradedex.hc.mhqyz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivitytest extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activitytest);
    }
}
