/*
 * Opens the app's SQLite database. It copies the bundled raw resource into the databases folder
 * only when no file is there yet, and it records that folder in a static field for other code.
 */
package com.cynevel.translate.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cynevel.translate.R;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * The bundled database, res/raw/translate.db, lives in the app's own databases folder; the first
 * start copies it there.
 */
public class FileUtil {
    public static final String DATABASE_NAME = "translate.db";
    /**
     * The app's databases folder, known once openDatabase has run.
     */
    public static String DATABASE_PATH;

    public static SQLiteDatabase openDatabase(Context context) {
        File file = context.getDatabasePath(DATABASE_NAME);
        DATABASE_PATH = file.getParent();
        // An existing file is never overwritten, so a changed bundled database reaches only
        // installs that have no copy yet.
        if (!file.exists()) {
            try {
                FileUtils.copyInputStreamToFile(context.getResources().openRawResource(R.raw.translate), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return SQLiteDatabase.openOrCreateDatabase(file, null);
    }
}
