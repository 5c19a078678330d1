package com.cynevel.translate.ui;

import android.app.Activity;

/**
 * The base of the app's detail screens.
 */
public class BaseActivity extends Activity {
}
