/*
 * Runs "logcat -d -v time" once in the background and keeps the lines that contain the current pid
 * or the pid of any running process whose name contains the app's package name. It keeps only the
 * last maxLines of those lines and passes them, joined by newlines, to the callback on the main
 * thread. Matching is a plain substring test, so a line counts if the pid digits appear anywhere
 * in it.
 */
package com.xiaomi.accountsdk.diagnosis.task;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LogcatReader extends AsyncTask<Void, Void, String> {
    public interface OnLogReadListener {
        void onReadLog(String log);
    }

    @SuppressLint("StaticFieldLeak")
    private final Context appContext;
    private final OnLogReadListener callback;
    private final int maxLines;

    public LogcatReader(Context context, OnLogReadListener callback, int maxLines) {
        this.appContext = context.getApplicationContext();
        this.callback = callback;
        this.maxLines = maxLines;
    }

    @Override
    protected String doInBackground(Void... params) {
        List<String> items = readMatchingLines(buildProcessFilters());
        // keep only the last maxLines lines
        if (items != null && items.size() > this.maxLines) {
            // Example: 500 matches with maxLines 200 keep indexes 300..499, the last lines in
            // logcat's output order.
            items = items.subList(items.size() - this.maxLines, items.size());
        }
        // items is never null here, because readMatchingLines always returns a list; an empty list
        // joins to "".
        String joinedLogs = TextUtils.join("\n", items);
        return joinedLogs;
    }

    @Override
    protected void onPostExecute(String log) {
        deliverLog(log);
    }

    protected void deliverLog(String log) {
        callback.onReadLog(log);
        super.onPostExecute(log);
    }

    private String[] buildProcessFilters() {
        String appPackageName = appContext.getPackageName();
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        HashSet<String> pids = new HashSet<>();
        // The own pid is added below in any case, so a missing service or process list still
        // leaves one filter. The set drops a duplicate of that pid.
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.processName != null && info.processName.contains(appPackageName)) {
                        pids.add(String.valueOf(info.pid));
                    }
                }
            }
        }
        String strPid = String.valueOf(android.os.Process.myPid());
        pids.add(strPid);
        return pids.toArray(new String[0]);
    }

    private ArrayList<String> readMatchingLines(String[] filters) {
        ArrayList<String> logMatched = new ArrayList<>();
        Process logcatProcess;
        try {
            // -d dumps the current buffer and exits, so the read loop ends at end of stream
            // instead of waiting for new lines.
            logcatProcess = Runtime.getRuntime().exec("logcat -d -v time");
            BufferedReader logcatReader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
            String line;
            while((line = logcatReader.readLine()) != null) {
                // break stops at the first matching filter, so each line is added at most once.
                for (String filter : filters) {
                    if (line.contains(filter)) {
                        logMatched.add(line);
                        break;
                    }
                }
            }
        } catch (IOException e) {
        }
        // An IOException, including failure to start logcat, ends reading; lines matched before it
        // are still returned.
        return logMatched;
    }
}
