package com.library.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in creation order. BaseApplication pushes each created activity and removes
 * it when destroyed.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void pushActivity(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity but keep; each leaves the list when it is destroyed.
     */
    public static synchronized void finishAllExcept(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity but current (its caller finishes it next), then empties the
     * list.
     */
    public static synchronized void finishAllAndClear(Activity current) {
        finishAllExcept(current);
        activities.clear();
    }
}
