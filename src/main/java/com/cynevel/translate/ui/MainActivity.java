/*
 * Wires the home screen's three buttons to one click handler, which picks the screen to start from
 * the tapped view's id.
 */
package com.cynevel.translate.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynevel.translate.R;
import com.cynevel.translate.fb.FeedBackActivity;

/**
 * The home screen: its buttons open the phrase book, the dictionary and the feedback screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.useful).setOnClickListener(this);
        findViewById(R.id.dict).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than useful or dict falls through to FeedBackActivity, so a button
        // registered in onCreate without its own case here opens the feedback screen.
        Class<?> screen = id == R.id.useful ? AActivity.class
                : id == R.id.dict ? BActivity.class : FeedBackActivity.class;
        startActivity(new Intent(this, screen));
    }
}
