/*
 * Keeps the running Application in a static field, set in onCreate, so screens can reach it
 * without a Context. It also hands out the app's own external folders: one for recordings, one for
 * cut audio and one for downloaded quiz audio.
 */
package com.tellevio.tqsyq;

import android.app.Application;
import android.os.Environment;

/**
 * The application; screens reach it through getContext() for its folders.
 */
public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Application is created before any screen, so screens see this value. getContext()
        // returns null before this line runs.
        context = this;
    }

    /**
     * Recordings of the song recognition screen.
     */
    public String getRecordDir() {
        return getExternalFilesDir("record").getAbsolutePath();
    }

    /**
     * Audio cut by the cutter screen.
     */
    public String audioDir() {
        return getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
    }

    /**
     * Question audio downloaded by the quiz screen.
     */
    public String getDownloadDir() {
        return getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
