/*
 * Keeps one process-wide list of registered activities so that exit() can finish every activity
 * still listed.
 */
package com.ec.peiqi.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so that exit() can close them all.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        // Duplicates are not checked. An activity added twice remains listed after one remove().
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    public void exit() {
        // Iterates over a copy so that remove() calls made while activities finish cannot change
        // the list during the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
