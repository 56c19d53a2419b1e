/*
 * Schedules exact one-shot wake-up alarms keyed by a long id and delivers them to registered
 * listeners in the current process. start creates a broadcast PendingIntent through AlarmManager
 * and records it in the alarms set of the shared AlarmReceiver singleton. stop cancels that
 * PendingIntent and removes the record. The singleton receiver is registered for a per-process
 * action only while at least one listener exists. When a matching broadcast arrives, it removes
 * the record under the lock and calls every listener on the handler built from the MiLink looper.
 * The alarms set and its lock are the state shared by all these paths.
 */
package com.mi.milink.sdk.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;

import com.mi.milink.core.utils.CoreUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MiLinkAlarmUtils {

    /**
     * Implementations are called on the MiLink looper thread, one after another, for each alarm
     * that fires while a matching record exists.
     */
    public interface AlarmReceiveListener {
        void onAlarm(long id, int pid, PendingIntent pendingIntent);
    }

    /**
     * Record of one scheduled alarm; equality and hash use only id, so two records with the same
     * id count as one in the alarms set whatever their waitTime or PendingIntent.
     */
    public static final class AlarmData {

        private final long id;

        /**
         * Absolute trigger time on the SystemClock.elapsedRealtime clock, not a delay.
         */
        private final long waitTime;

        private final PendingIntent pendingIntent;

        public AlarmData(long id, long waitTime, PendingIntent pendingIntent) {
            this.id = id;
            this.waitTime = waitTime;
            this.pendingIntent = pendingIntent;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            }
            if(o == null || AlarmData.class != o.getClass()) {
                return false;
            }
            AlarmData alarmData = (AlarmData) o;
            return id == alarmData.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }

    private static final String TAG = "AlarmUtils";

    /**
     * The process id is appended to this prefix for both the alarm Intent and the receiver's
     * IntentFilter, so a receiver in one process does not match another process's alarms.
     */
    private static final String ACTION = "com.mi.milink.sdk.ALARM_ACTION_";

    private static final String KEY_EXTRA_ID = "ID";

    private static final String KEY_EXTRA_PID = "PID";

    /**
     * Cancels the scheduled alarm and then the PendingIntent itself; returns false without doing
     * anything when the AlarmManager service or the PendingIntent is null.
     */
    private static boolean cancelAlarmMgr(final PendingIntent pendingIntent) {
        final AlarmManager am = (AlarmManager) MiLinkApp.getApp().getSystemService(Context.ALARM_SERVICE);
        if(am == null) {
            return false;
        }
        if(pendingIntent == null) {
            return false;
        }
        am.cancel(pendingIntent);
        pendingIntent.cancel();
        return true;
    }

    /**
     * Scans under the same lock as scheduleAlarm and cancelAlarm so it sees a consistent set; any
     * exception is swallowed and reported as false.
     */
    public static boolean contains(long id) {
        AlarmReceiver alarmM = AlarmReceiver.InstanceHolder.INSTANCE;
        try {
            synchronized (alarmM.lock) {
                for (final AlarmData info : alarmM.alarms) {
                    if (id == info.id) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    public static boolean isRegisteredAlarmReceiveListener(AlarmReceiveListener listener) {
        boolean b = false;
        AlarmReceiver alarmM = AlarmReceiver.InstanceHolder.INSTANCE;
        if (listener != null && alarmM.listeners.contains(listener)) {
            b = true;
        }
        return b;
    }

    public static void registerAlarmReceiveListener(AlarmReceiveListener listener) {
        AlarmReceiver.InstanceHolder.INSTANCE.registerListener(listener);
    }

    /**
     * Returns the PendingIntent that was scheduled, or null when AlarmManager is unavailable or
     * exact alarms are not allowed; waitTime must already be an elapsedRealtime timestamp.
     */
    private static PendingIntent setAlarmMgr(long id, final long waitTime) {

        AlarmManager am = (AlarmManager) MiLinkApp.getApp().getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return null;
        }

        // The Intent carries the id and the pid as extras; onReceive ignores broadcasts whose
        // extras are 0 or whose pid differs from this process.
        Intent alarmIntent = new Intent();
        alarmIntent.setAction(ACTION + Process.myPid());
        alarmIntent.putExtra(KEY_EXTRA_ID, id);
        alarmIntent.putExtra(KEY_EXTRA_PID, Process.myPid());
        int flag;
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent matching the same action and
        // request code; extras are not part of that match.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }else {
            flag = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        // The request code is the id cast to int, so only its low 32 bits count: ids 5 and
        // 4294967301 both give request code 5 and map to the same PendingIntent.
        PendingIntent pi = PendingIntent.getBroadcast(MiLinkApp.getApp(), (int) id, alarmIntent, flag);


        // On API 31 and above the app may lack exact-alarm permission, and then nothing is
        // scheduled and null is returned; API 24 to 30 use the idle-allowed call directly, and API
        // 23 and below use setExact.
        if (Build.VERSION.SDK_INT >= 31) {
            if (!am.canScheduleExactAlarms()) {
                return null;
            }
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, waitTime, pi);
        } else if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, waitTime, pi);
        } else {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, waitTime, pi);
        }
        return pi;
    }

    /**
     * Schedules alarm id to fire milliseconds from now; returns false for a non-positive delay, a
     * duplicate id, a scheduling failure or any exception.
     */
    public static boolean start(long id, int milliseconds) {
        try {
            return AlarmReceiver.InstanceHolder.INSTANCE.scheduleAlarm(id, milliseconds);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only if an alarm with this id was recorded and has now been cancelled and
     * removed.
     */
    public static boolean stop(long id) {
        try {
            return AlarmReceiver.InstanceHolder.INSTANCE.cancelAlarm(id);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void unregisterAlarmReceiveListener(AlarmReceiveListener listener) {
        AlarmReceiver.InstanceHolder.INSTANCE.unregisterListener(listener);
    }

    private MiLinkAlarmUtils() {
        throw new UnsupportedOperationException("don't instantiate me..");
    }

    /**
     * Single receiver instance shared by all static entry points; the outer class reads its public
     * sets and lock directly.
     */
    public static final class AlarmReceiver extends BroadcastReceiver {

        public static class InstanceHolder {
            public static final AlarmReceiver INSTANCE = new AlarmReceiver();
        }

        public static final int ZERO = 0;

        /**
         * Guards the check-then-add and find-then-remove sequences on alarms; the concurrent set
         * alone would not make those sequences atomic.
         */
        public final Object lock = new Object();

        public final Set<AlarmData> alarms = Collections.newSetFromMap(new ConcurrentHashMap<>());

        public final Set<AlarmReceiveListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

        public final MiLinkWakerLock wakeLock = new MiLinkWakerLock();

        /**
         * Alarm callbacks run on the looper from CoreUtils.getMiLinkLooper rather than on the
         * thread that delivered the broadcast.
         */
        public final Handler handler = new Handler(CoreUtils.getMiLinkLooper());

        public boolean scheduleAlarm(final long id, int interval) {

            final long now = SystemClock.elapsedRealtime();

            // Example: an interval of 0 or -5 is rejected here before any lookup.
            if (interval <= ZERO) {
                return false;
            }

            try {

                synchronized (lock) {
                    // A second call with an id that is still pending returns false and leaves the
                    // first alarm untouched.
                    for (final AlarmData info : alarms) {
                        if (id == info.id) {
                            return false;
                        }
                    }
                    // Example: with now at 10000 and interval 3000, the alarm is set for
                    // elapsedRealtime 13000.
                    final long waitTime = now + interval;
                    final PendingIntent pendingIntent = setAlarmMgr(id, waitTime);
                    if (pendingIntent == null) {
                        return false;
                    }
                    alarms.add(new AlarmData(id, waitTime, pendingIntent));
                    return true;
                }
            } catch (Throwable ignore) {
            }

            return false;
        }

        /**
         * The receiver is registered only when the set grows from empty to one listener; adding a
         * listener that is already present leaves the size unchanged and so registers nothing.
         */
        private void addListener(final AlarmReceiveListener listener) {
            int beforeSize = listeners.size();
            listeners.add(listener);
            int afterSize = listeners.size();
            if (beforeSize == 0 && afterSize == 1) {
                IntentFilter filter = new IntentFilter(ACTION + Process.myPid());
                // From API 33 the receiver is registered as not exported, so broadcasts from other
                // apps do not reach it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    MiLinkApp.getApp().registerReceiver(InstanceHolder.INSTANCE, filter, Context.RECEIVER_NOT_EXPORTED);
                }else {
                    MiLinkApp.getApp().registerReceiver(InstanceHolder.INSTANCE, filter);
                }
            }
        }

        public void registerListener(final AlarmReceiveListener listener) {
            if (listener == null) {
                return;
            }
            MiLinkUtils.runOnUI(() -> addListener(listener));
        }

        /**
         * Unregisters the receiver only when the last listener leaves; removing an absent listener
         * changes no size and does nothing.
         */
        private void removeListener(final AlarmReceiveListener listener) {
            int beforeSize = listeners.size();
            listeners.remove(listener);
            int afterSize = listeners.size();
            if (beforeSize == 1 && afterSize == 0) {
                MiLinkApp.getApp().unregisterReceiver(InstanceHolder.INSTANCE);
            }
        }

        public void unregisterListener(final AlarmReceiveListener listener) {
            if (listener == null) {
                return;
            }
            MiLinkUtils.runOnUI(() -> removeListener(listener));
        }

        /**
         * Finds the record by id under the lock, cancels it with AlarmManager and removes it;
         * returns false if no record matches or an exception is thrown.
         */
        public boolean cancelAlarm(long id) {

            try {
                synchronized (lock) {

                    for (final Iterator<AlarmData> it = alarms.iterator(); it.hasNext(); ) {
                        final AlarmData info = it.next();
                        if (id == info.id) {
                            MiLinkAlarmUtils.cancelAlarmMgr(info.pendingIntent);
                            it.remove();
                            return true;
                        }
                    }
                }
            } catch (Throwable ignore) {
            }
            return false;
        }

        @Override
        public void onReceive(Context c, Intent i) {
            if (c == null || i == null) {
                return;
            }

            // Missing extras read as 0, so an Intent that lacks either the id or the pid is
            // ignored.
            final long id = i.getLongExtra(KEY_EXTRA_ID, 0);
            final int pid = i.getIntExtra(KEY_EXTRA_PID, 0);
            if (id == 0 || pid == 0) {
                return;
            }
            if (!((ACTION + Process.myPid()).equals(i.getAction()))) {
                return;
            }
            if (pid != Process.myPid()) {
                return;
            }

            // goAsync keeps the broadcast open past onReceive; finish is called after the posted
            // work, whether or not it threw.
            final PendingResult pendingResult = goAsync();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {

                        boolean remove = false;
                        AlarmData info = null;
                        // The record is removed before listeners are called, and listeners run
                        // outside the lock, so a listener can schedule the same id again because
                        // its record is already gone.
                        synchronized (lock) {
                            for (final Iterator<AlarmData> it = alarms.iterator(); it.hasNext(); ) {
                                info = it.next();
                                if (id == info.id) {
                                    remove = true;
                                    it.remove();
                                    break;
                                }
                            }
                        }

                        // MiLinkWakerLock.lock(200) is called on every delivery, even when no
                        // record matched.
                        wakeLock.lock(200);
                        // info is non-null here because remove is only set after info was assigned
                        // the matching record; an id with no record notifies no one.
                        if (remove) {
                            for (final AlarmReceiveListener listener : listeners) {
                                if(listener != null) {
                                    listener.onAlarm(id, pid, info.pendingIntent);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if(pendingResult != null) {
                        pendingResult.finish();
                    }
                }
            });

        }

    }
}
