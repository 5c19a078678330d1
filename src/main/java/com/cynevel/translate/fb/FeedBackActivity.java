/*
 * Activity that only runs the base onCreate; it sets no layout, so its window stays empty.
 */
package com.cynevel.translate.fb;

import android.app.Activity;
import android.os.Bundle;

public class FeedBackActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
