/*
 * Holds process-wide static storage paths and a shared database handle; the paths are computed
 * once, when the class is first loaded.
 */
package com.cynevel.translate.util;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

public class SystemInfo {
    public static String android_path = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * Each derived path appends a fixed subfolder to the external storage root, such as
     * "/translate/data".
     */
    public static String translate_path = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/translate";
    public static String translate_data_path = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/translate/data";
    public static String audio_path = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/translate/audio";
    /**
     * Starts null until some caller assigns it.
     */
    public static SQLiteDatabase database;
}
