/*
 * Answers foreground questions about the running app through ActivityManager and, for the current
 * activity, through reflection into ActivityThread. The task checks look only at the most recent
 * task returned by getRunningTasks(1), and compare its top activity by package or by fully
 * qualified class name. isBackground instead scans running processes for one named exactly like
 * the package and reads its importance. The methods share no state and can be called in any order.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public class ActivityUtil {


    /**
     * 判断应用程序是否在最前面运行
     */
    public static boolean isApplicationBroughtToTop(Context context) {
        // Only the most recent task is requested, and an empty list is reported as not on top.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            // Only package names are compared, so any activity of this app on top of that task
            // counts, whatever its class.
            return topActivity.getPackageName().equals(context.getPackageName());
        } else {
            return false;
        }
    }

    /**
     * 通过反射 ActivityThread 取得当前未暂停的 Activity
     */
    public static Activity getCurrentActivity() {
        Activity currentActivity = null;
        try {
            // Reads the private mActivities map of the process's ActivityThread and returns the
            // activity of the first record whose paused flag is false, in the map's iteration
            // order. If every record is paused, or any reflective lookup fails, the exception is
            // printed and null is returned.
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    currentActivity = (Activity) activityField.get(activityRecord);
                    return currentActivity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return currentActivity;
    }

    public static boolean isTopActivity(Context context,String activity) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName cn = taskList.get(0).topActivity;
            // The full class name is compared, so a caller passing a plain "ChatActivity" never
            // matches; the fully qualified name is needed.
            String cn_class=cn.getClassName();
            if (cn_class.equals(activity)) {
                Log.e("ActivityUtil", "顶层");
                return true;
            } else {
                Log.e("ActivityUtil", "不是顶层");
                return false;
            }
        } else {
            return false;
        }

    }


    /**
     * 判断App是否是后台运行状态
     * true：后台
     * false：前台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Stays at "empty" when no process matches, which only affects the log line.
        String processName = "empty";
        // Defaults to false, so an app whose process is not listed is reported as in the
        // foreground.
        boolean isBackground = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            Log.d("ActivityUtil", "processName:" + appProcess.processName + " importance:" + appProcess.importance);
            // Only a process named exactly like the package is checked, so a secondary process
            // such as "pkg:remote" is ignored. If several match, the last one decides.
            if (appProcess.processName.equals(context.getPackageName())) {
                processName = appProcess.processName;
                // Any importance other than IMPORTANCE_FOREGROUND, for example visible or service,
                // counts as background.
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isBackground = true;
                } else {
                    isBackground = false;
                }
            }
        }
        if (isBackground) {
            Log.d("ActivityUtil", "后台:" + processName);
        } else {
            Log.d("ActivityUtil", "前台+" + processName);
        }

        return isBackground;
    }
}
