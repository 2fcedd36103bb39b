// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's open activities, which BaseActivity adds and removes, so all can be closed. */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
