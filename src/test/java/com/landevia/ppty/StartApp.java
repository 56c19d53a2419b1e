package com.landevia.ppty;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The README's start command: the host's part of running the app. Starts the server stand-in, lets
 * Robolectric create the manifest's Application and launcher activity, prints the screen, then takes
 * a user's input from standard input (click, text, back, quit) and prints the screen after each.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

        @Test
        public void run() throws Exception {
            AppServer server = AppTestSupport.host();
            System.out.println("server stand-in at " + server.getUrl());
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch);
            print();
            String given = System.getProperty("start.commands", "");
            BufferedReader in = new BufferedReader(given.isEmpty()
                    ? new InputStreamReader(System.in) : new StringReader(given.replace(';', '\n')));
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println("> " + line.trim());
                String[] words = line.trim().split("\\s+", 3);
                if (words[0].equals("quit")) break;
                if (words[0].equals("back")) {
                    top().getOnBackPressedDispatcher().onBackPressed();
                } else if (words[0].equals("click") && words.length > 1) {
                    View view = find(words[1]);
                    if (view == null) System.out.println("no view " + words[1]); else view.performClick();
                } else if (words[0].equals("text") && words.length > 2) {
                    View view = find(words[1]);
                    if (view instanceof TextView) ((TextView) view).setText(words[2]);
                    else System.out.println("no text view " + words[1]);
                } else {
                    System.out.println("commands: click <view-id> | text <view-id> <words> | back | quit");
                    continue;
                }
                settle();
                print();
            }
        }

        private androidx.activity.ComponentActivity top() {
            return (androidx.activity.ComponentActivity) stack.peek().get();
        }

        private void open(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
            settle();
        }

        /**
         * Lets queued work, replies from other threads and short delays run, follows started
         * activities and drops finished ones.
         */
        private void settle() throws Exception {
            for (int i = 0; i < 60; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
            }
            Intent next;
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("(outside the app: " + next + ")");
                    continue;
                }
                open(next);
            }
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) stack.pop().pause().stop().destroy();
        }

        private View find(String idName) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
            return view != null ? view : stack.isEmpty() ? null : stack.peek().get().findViewById(id);
        }

        private void print() {
            System.out.println("==== screen ====");
            if (stack.isEmpty()) {
                System.out.println("(the app has no activity open)");
                return;
            }
            Activity activity = stack.peek().get();
            System.out.println("activity " + activity.getClass().getName());
            printTree(activity.getWindow().getDecorView(), 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog " + dialog.getClass().getName());
                printTree(dialog.getWindow().getDecorView(), 1);
            }
        }

        private void printTree(View view, int depth) {
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (view.getId() > 0) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // An id made at run time has no name.
                }
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
                else if (view instanceof EditText && ((EditText) view).getHint() != null) line.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTree(group.getChildAt(i), depth + 1);
            }
        }
    }
}
