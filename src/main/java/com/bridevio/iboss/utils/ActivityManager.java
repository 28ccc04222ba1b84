/*
 * Keeps one process-wide list of open activities so they can all be finished at once. Activities
 * join with addActivity and leave with removeActivity, and finishAllActivity finishes each one and
 * empties the list. Every method synchronizes on the single instance, so calls from different
 * threads do not interleave.
 */
package com.bridevio.iboss.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized ActivityManager getAppInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are ignored, so adding the same activity twice leaves a single entry.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有界面
     */
    public synchronized void finishAllActivity() {
        // The loop runs over a copy, so changes to activityList while finishing cannot disturb it.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared afterwards, so activities that later call removeActivity find
        // nothing to remove.
        activityList.clear();
    }
}
