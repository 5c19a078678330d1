/*
 * Runs one blocking HTTP GET off the main thread and stores the trimmed response body as a
 * preference, so that a later screen can read it without waiting on the network.
 */
package com.cynevel.translate.util;

import android.content.Context;
import android.os.AsyncTask;

import com.cynevel.translate.R;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Asks the ad server (the ad_server setting) for the image path of the kind it is given, "ads",
 * and saves the answer as "path" in the "Translate" preferences that AdverActivity reads. When the
 * server can't be reached nothing is saved.
 */
public class QueryTask extends AsyncTask<String, Void, Void> {
    private Context context;

    public QueryTask(Context context) {
        // The task keeps the application context, not the caller's, so a finished activity is not
        // held while the task runs.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(String... kinds) {
        // The URL is the ad_server string with the first argument appended as it is; only kinds[0]
        // is used, and running with no arguments fails with an index error.
        try (InputStream in = new URL(context.getString(R.string.ad_server) + kinds[0]).openStream()) {
            String path = IOUtils.toString(in, "UTF-8").trim();
            // Calling commit writes synchronously, which costs nothing here because this already
            // runs on the background thread.
            context.getSharedPreferences("Translate", Context.MODE_PRIVATE).edit()
                    .putString("path", path).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
