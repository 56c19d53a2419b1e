/*
 * Reports on primary and secondary external storage: whether the primary volume is mounted, how
 * much space is free on a path, and which extra mounted volume exists. detectSecondStorage must
 * run before getSecondStorageDirectory can fall back on its cached result. It finds volumes
 * through StorageManager methods called by reflection and keeps the first mounted one that is not
 * the primary path.
 */
package com.landevia.ppty.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SDCard辅助类
 * 用来处理多存储的问题。
 */
public class SDCardHelper {

    private static final String TAG = "iflytts_SDCardHelper";

    /**
     * Filled only by detectSecondStorage; stays null until that runs, or when no extra mounted
     * volume is found.
     */
    private static String mSecondStoragePath = null;

    /**
     * 检测SD卡是否能用
     *
     * @return true 可用,false不可用
     */
    public static boolean checkSDCardStatus() {
        // 判断sd卡是否存在
        String sd = null;
        try {
            // Any exception leaves sd null, which the equals test below treats as not mounted.
            sd = Environment.getExternalStorageState();
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
        return (Environment.MEDIA_MOUNTED.equals(sd));
    }

    /**
     * 检测额外的存储
     */
    public static void detectSecondStorage(final Context ctx)
            throws NoSuchMethodException,
            IllegalArgumentException,
            IllegalAccessException,
            InvocationTargetException {

        final String phoneSDCard = getExternalStorageDirectory();

        final StorageManager mStorageManager = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
        final Class<?> storageVolumeClazz = mStorageManager.getClass();
        final Method getVolumePaths = storageVolumeClazz.getMethod("getVolumePaths");
        // getVolumePaths is looked up by name at run time; if it does not exist,
        // NoSuchMethodException reaches the caller.
        final String[] paths = (String[]) getVolumePaths.invoke(mStorageManager);
        if (paths != null) {
            for (final String path : paths) {
                // The first mounted volume that differs from the primary path wins, and later ones
                // are ignored.
                if (checkSDCardStatus(mStorageManager, path) && !path.equals(phoneSDCard)) {
                    mSecondStoragePath = path;
                    break;
                }
            }
        }
        Log.d(TAG, "detectSecondStorage:" + mSecondStoragePath);
    }

    public static long getAvailableSpace(final String path) {
        int blockSize = 0;
        int availableBlocks = 0;
        try {
            final StatFs stat = new StatFs(path);
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            Log.d(TAG, path + " blockSize=" + blockSize + " availableBlocks=" + availableBlocks);
        } catch (final Exception e) {
            Log.d(TAG, "getAvailableSpace", e);
        }
        // Four blocks are held back; 4096-byte blocks with 10 free give 4096 * 6 = 24576 bytes,
        // and the cast makes the multiplication run in long.
        final long size = blockSize * ((long) availableBlocks - 4);
        // Fewer than four free blocks, or a failed StatFs that leaves both values at 0, gives 0
        // instead of a negative size.
        return size < 0 ? 0 : size;
    }

    /**
     * 获取SDCard的目录路径功能
     */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getSecondStorageDirectory() {
        // The environment variable, when set, takes priority over the detected path.
        String secondStoragePath = System.getenv("SECONDARY_STORAGE");
        if (secondStoragePath == null) {
            secondStoragePath = mSecondStoragePath;
        }
        return secondStoragePath;
    }

    private static boolean checkSDCardStatus(final StorageManager mStorageManager, final String path) {
        // 判断sd卡是否存在
        if (path == null) {
            return false;
        }
        String sd = null;
        try {
            final Class<?> storageVolumeClazz = mStorageManager.getClass();
            // Also looked up by reflection; any failure is logged and counts as not mounted.
            final Method getVolumeState = storageVolumeClazz.getMethod("getVolumeState", String.class);
            sd = (String) getVolumeState.invoke(mStorageManager, path);
        } catch (final Exception e) {
            Log.d(TAG, "", e);
        }
        return (Environment.MEDIA_MOUNTED.equals(sd));
    }

}
