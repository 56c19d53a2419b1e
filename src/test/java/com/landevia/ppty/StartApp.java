package com.landevia.ppty;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;

/**
 * The README's start command: the host's part of running the app. Starts the server stand-in, lets
 * Robolectric create the manifest's Application and launcher activity, prints the screen, then takes
 * a user's input from standard input (click, text, row, pick, back, quit) and prints the screen after each.
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        private static final String USAGE = "commands: click <view> | text <view> <words> | row <list> <n> | pick <file> | back [times] | quit"
                + " (a view or list is named by its id, or id:n for the n-th view with that id; rows count from 1)";
        private final Deque<Screen> stack = new ArrayDeque<>();
        private int toasts;

        /** An open activity, the intent and request code it was started with, and the outside screen it waits on for a result. */
        private static final class Screen {
            final ActivityController<? extends Activity> controller;
            final Intent intent;
            final int requestCode;
            Intent outside;

            Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
                this.controller = controller;
                this.intent = intent;
                this.requestCode = requestCode;
            }

            Activity get() {
                return controller.get();
            }
        }

        @Test
        public void run() throws Exception {
            AppServer server = AppTestSupport.host();
            System.out.println("server stand-in at " + server.getUrl());
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch, -1);
            print();
            String given = System.getProperty("start.commands", "");
            BufferedReader in = new BufferedReader(given.isEmpty()
                    ? new InputStreamReader(System.in) : new StringReader(given.replace(';', '\n')));
            String line;
            while (!stack.isEmpty() && (line = in.readLine()) != null) {
                System.out.println("> " + line.trim());
                String[] words = line.trim().split("\\s+", 3);
                if (words[0].equals("quit")) break;
                String refused;
                try {
                    refused = command(words);
                } catch (NumberFormatException e) {
                    refused = USAGE;
                }
                if (refused != null) {
                    System.out.println(refused);
                    continue;
                }
                settle();
                print();
            }
        }

        /** Does what a command says, as a user's gesture; returns what stood in its way, or null. */
        private String command(String[] words) {
            Screen top = stack.peek();
            if (words[0].equals("back")) {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    // The device's back key goes to what is in front: an outside screen (which then
                    // answers cancelled), a dialog, or the activity.
                    if (top.outside != null) {
                        Shadows.shadowOf(top.get()).receiveResult(top.outside, Activity.RESULT_CANCELED, null);
                        top.outside = null;
                        continue;
                    }
                    Window.Callback front = AppTestSupport.shownDialog() != null ? AppTestSupport.shownDialog() : top.get();
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                return null;
            }
            if (words.length < 2) return USAGE;
            if (words[0].equals("pick")) {
                // The outside picker the screen opened hands the file back.
                File file = new File(String.join(" ", Arrays.copyOfRange(words, 1, words.length))).getAbsoluteFile();
                if (top.outside == null || !file.isFile()) return top.outside == null ? "no outside picker is open" : "no file " + file;
                Shadows.shadowOf(top.get()).receiveResult(top.outside, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                top.outside = null;
                return null;
            }
            View view = find(words[1]);
            if (view == null) return "no view " + words[1];
            int row = words[0].equals("row") && words.length > 2 ? Integer.parseInt(words[2]) - 1 : -1;
            int rows = view instanceof AdapterView ? ((AdapterView<?>) view).getCount() : view instanceof RecyclerView
                    && ((RecyclerView) view).getAdapter() != null ? ((RecyclerView) view).getAdapter().getItemCount() : 0;
            if (words[0].equals("click")) {
                view.performClick();
            } else if (words[0].equals("text") && words.length > 2 && view instanceof TextView) {
                ((TextView) view).setText(words[2]);
            } else if (row >= 0 && row < rows && view instanceof RecyclerView) {
                OutlineTest.row((RecyclerView) view, row).performClick();
            } else if (row >= 0 && row < rows) {
                // A row's own listener, else the list's.
                AdapterView<?> list = (AdapterView<?>) view;
                View shown = list.getAdapter().getView(row, null, list);
                if (!shown.performClick()) list.performItemClick(shown, row, list.getItemIdAtPosition(row));
            } else if (row >= 0) {
                return "no row " + words[2] + " in " + words[1];
            } else {
                return USAGE;
            }
            return null;
        }

        private void open(Intent intent, int requestCode) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
            settle();
        }

        /**
         * Lets queued work, replies from other threads and short delays run, follows started
         * activities, drops finished ones and hands their results to the activity below.
         */
        private void settle() throws Exception {
            for (int i = 0; i < 60; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
            }
            ShadowActivity.IntentForResult next;
            while (!stack.isEmpty() && (next = Shadows.shadowOf(stack.peek().get()).getNextStartedActivityForResult()) != null) {
                // The same start stands in the list of started activities too.
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next.intent.getComponent() == null) {
                    System.out.println("(outside the app: " + next.intent + ")");
                    stack.peek().outside = next.requestCode >= 0 ? next.intent : null;
                } else {
                    open(next.intent, next.requestCode);
                }
            }
            boolean answered = false;
            List<Screen> screens = new ArrayList<>(stack);
            for (int i = 0; i < screens.size(); i++) {
                Screen done = screens.get(i);
                if (!done.get().isFinishing()) continue;
                stack.remove(done);
                done.controller.pause().stop().destroy();
                if (done.requestCode >= 0 && i + 1 < screens.size()) {
                    ShadowActivity result = Shadows.shadowOf(done.get());
                    Shadows.shadowOf(screens.get(i + 1).get()).receiveResult(done.intent, result.getResultCode(), result.getResultIntent());
                    answered = true;
                }
            }
            if (answered) settle();
        }

        /** The view a command names: id, or id:n for the n-th shown view with that id (a dialog's first). */
        private View find(String name) {
            String[] parts = name.split(":", 2);
            Application app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
            int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
            List<View> found = new ArrayList<>();
            Dialog dialog = AppTestSupport.shownDialog();
            if (dialog != null) collect(dialog.getWindow().getDecorView(), id, found);
            collect(stack.peek().get().getWindow().getDecorView(), id, found);
            return id != 0 && n > 0 && n <= found.size() ? found.get(n - 1) : null;
        }

        private void collect(View view, int id, List<View> found) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view.getId() == id) found.add(view);
            for (View child : children(view)) collect(child, id, found);
        }

        /** A view's children in the order a user sees them: a ViewPager's pages from left to right. */
        private static List<View> children(View view) {
            List<View> children = new ArrayList<>();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
            if (view instanceof ViewPager) children.sort(Comparator.comparingInt(View::getLeft));
            return children;
        }

        private void print() {
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            System.out.println("==== screen ====");
            if (stack.isEmpty()) {
                System.out.println("(the app has no activity open)");
                return;
            }
            Activity activity = stack.peek().get();
            System.out.println("activity " + activity.getClass().getName());
            printTree(activity.getWindow().getDecorView(), 1);
            Dialog dialog = AppTestSupport.shownDialog();
            if (dialog != null) {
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
            // A list gets room for all its rows, as the tests give it, so that the rows show.
            if (view instanceof RecyclerView) OutlineTest.laidOut((RecyclerView) view);
            for (View child : children(view)) printTree(child, depth + 1);
        }
    }
}
