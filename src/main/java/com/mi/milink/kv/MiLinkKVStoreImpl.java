/*
 * Implements a key-value store kept in a per-store folder as a main file plus an append-only
 * transaction file, serving reads from an in-memory map. An editor stamps each commit with a time,
 * applies it to the live map and queues it; a worker thread appends the queue to the transaction
 * file under a file lock. Once that file reaches 16 KB, its transactions are folded into the main
 * file and it is rotated to an old file. A FileObserver on the folder lets an instance pick up
 * writes made by others: it re-reads the transaction tail, reloads a rewritten main file, or
 * resets its read offset when the old file is deleted. Loading runs first on the worker thread,
 * and every read and edit() blocks until it finishes; listeners are called on the main looper.
 */
package com.mi.milink.kv;

import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One HandlerThread per instance serializes the initial load, file-event handling and disk
 * commits, so the read offset and read-back set are touched only from tasks posted to
 * workerHandler, while the in-memory maps, the local transaction set, lastTransaction and the
 * listeners are guarded by readWriteLock.
 */
public class MiLinkKVStoreImpl implements MiLinkKVStore {

    private static final String TAG = "MiLinkKVStoreImpl";
    private static final String KV_STORE = "kvstore.data";
    /**
     * Created by renaming the main file before a rewrite and deleted after the rewrite succeeds,
     * so if it still exists at load time a merge was interrupted and it is restored as the main
     * file.
     */
    private static final String KV_STORE_BUCKUP = "kvstore.backup";
    private static final String KV_STORE_TRANSACTION = "kvstore.transaction.data";
    /**
     * Receives the transaction file after each merge; deleting it first raises a DELETE event that
     * makes every observing instance reset its read offset.
     */
    private static final String KV_STORE_TRANSCATION_OLD = "kvstore.trasaction.old";
    private static final String KV_STORE_LOCK = "kvstore.data.lock";

    /**
     * Threshold of 16384 bytes: a disk commit that finds the transaction file at least this long
     * merges it into the main file before appending new transactions.
     */
    private static final long KB_16 = 16 * 1024;

    private final Handler mainHandler;
    private final Handler workerHandler;
    /**
     * Taken through KvLocks.runWithLock around every access to kvStoreMainMap, transactionSet,
     * lastTransaction and listeners.
     */
    private final ReentrantReadWriteLock readWriteLock;

    private final String kvStoreName;
    private final File kvStoreFolder;
    private final File kvStoreMainFile;
    private final File kvStoreMainBackupFile;
    private final File kvStoreMainLockFile;
    private final File kvStoreTransactionFile;
    private final File kvStoreOldTransactionFile;

    private final FileObserver kvStoreFileObserver;
    private final Encoder kvStoreEncoder;
    /**
     * Transactions already read from the current transaction file; together with
     * lastTransactionPosition it lets later reads parse only the bytes appended since the last
     * read.
     */
    private Set<Transaction> lastReadTransactions;

    /**
     * Byte offset in the transaction file up to which this instance has read; reset to 0 whenever
     * the file is found empty or is rotated.
     */
    private long lastTransactionPosition = 0;

    /**
     * Map served to readers: the main-file snapshot with transactions layered on top;
     * commitToMemory edits it in place, and other paths build a new map and swap the reference.
     */
    private HashMap<String, Object> kvStoreMainMap;
    /**
     * Base map from the main file, copied as the starting point whenever the live map is rebuilt;
     * during the initial load the pending transactions are folded into it.
     */
    private HashMap<String, Object> kvStoreMainSnapshotMap;
    /**
     * Local commits not yet seen in the transaction file; an entry is removed once the same
     * transaction is read back from disk, and the rest are re-applied after each rebuild so
     * unsaved edits survive a reload.
     */
    private final Set<Transaction> transactionSet;
    /**
     * Newest transaction, by memory commit time, already reflected in notifications; only
     * transactions later than it report their changed keys.
     */
    private Transaction lastTransaction;


    private final FutureTask<Void> loadedTask;

    /**
     * Kept as a single instance so removeCallbacks can drop a queued run before reposting,
     * collapsing a burst of CLOSE_WRITE events into one read.
     */
    private final Runnable transactionUpdateJob = this::handleTransactionUpdateWithFileLock;
    private final HashSet<OnSharedPreferenceChangeListener> listeners;

    /**
     * Transactions waiting to be appended to the transaction file; handed to
     * KvFileIo.writeTransactions together with MAX_TRANSACTIONS.
     */
    private final LinkedBlockingDeque<Transaction> transactionQueue;
    private static final int MAX_TRANSACTIONS = 250;
    /**
     * Optional; each logging call checks it for null first.
     */
    private Logger logger;

    public MiLinkKVStoreImpl(@NonNull String rootFolder, @NonNull String kvStoreName) {
        this(rootFolder, kvStoreName, null);
    }

    public MiLinkKVStoreImpl(@NonNull String rootFolder, @NonNull String kvStoreName, @Nullable Encoder kvStoreEncoder) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.readWriteLock = new ReentrantReadWriteLock();
        this.listeners = new HashSet<>();
        kvStoreMainMap = new HashMap<>();
        kvStoreMainSnapshotMap = new HashMap<>();
        transactionSet = new TreeSet<>();
        transactionQueue = new LinkedBlockingDeque<>();
        this.kvStoreName = kvStoreName;
        this.kvStoreEncoder = kvStoreEncoder;
        this.kvStoreFolder = new File(rootFolder, kvStoreName);
        this.loadedTask = new FutureTask<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Watching starts only after initLoad returns, so file events, which are also
                // handled on the worker thread, never run before the first maps exist.
                initLoad();
                if (Build.MANUFACTURER.contains("lge")
                        && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // 这些 LG 机型上在 FileObserver 类锁内开始监听
                    synchronized (FileObserver.class) {
                        kvStoreFileObserver.startWatching();
                    }
                } else {
                    kvStoreFileObserver.startWatching();
                }
                return null;
            }
        });

        // The mkdirs result is not checked here; checkKVStoreLockFileInvalid creates the folder
        // again before each locked operation.
        if (!kvStoreFolder.exists()) {
            kvStoreFolder.mkdirs();
        }
        HandlerThread thread = new HandlerThread("ml-kv-" + kvStoreName);
        thread.start();
        workerHandler = new Handler(thread.getLooper());
        kvStoreMainFile = new File(kvStoreFolder, KV_STORE);
        kvStoreMainBackupFile = new File(kvStoreFolder, KV_STORE_BUCKUP);
        kvStoreMainLockFile = new File(kvStoreFolder, KV_STORE_LOCK);
        kvStoreTransactionFile = new File(kvStoreFolder, KV_STORE_TRANSACTION);
        kvStoreOldTransactionFile = new File(kvStoreFolder, KV_STORE_TRANSCATION_OLD);
        lastReadTransactions = new TreeSet<>();
        // The sentinel's time is Long.MIN_VALUE, so any real commit time compares greater and the
        // first transaction read is treated as new.
        Transaction transaction = new Transaction();
        transaction.setMemoryCommitTime(Long.MIN_VALUE);
        lastTransaction = transaction;

        // Watches the whole folder for finished writes and deletions; each event only posts work
        // to the worker thread, so handling runs in order with loads and commits.
        kvStoreFileObserver = new KvFileObserver(kvStoreFolder, FileObserver.CLOSE_WRITE | FileObserver.DELETE) {

            private void onMainFileChanged() {
                handleMainUpdateWithFileLock();
            }

            private void onOldTransactionChanged() {
                // After a rotation the old offset points into a file that has been replaced, so
                // the next incremental read must start from byte 0.
                lastReadTransactions = new TreeSet<>();
                lastTransactionPosition = 0;
            }

            @Override
            public void onFileEvent(int event, @NonNull String path) {
                if (event == FileObserver.CLOSE_WRITE) {
                    // Another writer appended to the transaction file: any queued incremental read
                    // is dropped and one fresh read is queued.
                    if (path.endsWith(KV_STORE_TRANSACTION)) {
                        // 监控事务文件写入完成
                        workerHandler.removeCallbacks(transactionUpdateJob);
                        workerHandler.post(transactionUpdateJob);
                    } else if (path.endsWith(KV_STORE)) {
                        // 监控主文件写入完成
                        workerHandler.removeCallbacks(transactionUpdateJob);
                        // A rewritten main file already contains the merged transactions, so a
                        // pending incremental read is cancelled and a full reload runs instead.
                        workerHandler.post(this::onMainFileChanged);
                    }
                } else if (event == FileObserver.DELETE) {
                    if (path.endsWith(KV_STORE_TRANSCATION_OLD)) {
                        workerHandler.removeCallbacks(transactionUpdateJob);
                        workerHandler.post(this::onOldTransactionChanged);
                    }
                }
            }

        };
        // Posted last so the task sees the observer assigned above; anything posted to
        // workerHandler later runs after the load.
        workerHandler.post(loadedTask);
    }

    /**
     * Blocks the caller until the initial load has finished, so the editor applies changes to
     * loaded data.
     */
    @NonNull
    @Override
    public MiLinkKVStore.Editor edit() {
        awaitLoad();
        return new EditorImpl();
    }

    /**
     * Makes sure the folder and the lock file exist before taking the file lock; returns true only
     * when the folder cannot be created or createNewFile reports failure, and an IOException is
     * swallowed so the lock file is treated as usable.
     */
    private boolean checkKVStoreLockFileInvalid() {
        try {
            if (!kvStoreFolder.exists()) {
                if (!kvStoreFolder.mkdirs()) {
                    return true;
                }
                return !kvStoreMainLockFile.createNewFile();
            }
            if (!kvStoreMainLockFile.exists()) {
                return !kvStoreMainLockFile.createNewFile();
            }
        } catch (IOException ignore) {
        }
        return false;
    }

    private void initLoad() {
        if (checkKVStoreLockFileInvalid()) {
            return;
        }
        // Holds the folder's file lock for the whole load so the backup, main and transaction
        // files are not rotated by another writer mid-read.
        KvLocks.runWithFileLock(kvStoreMainLockFile, false, logger, this::loadMainFromDisk);
    }

    /**
     * If loading failed or the wait was interrupted the error is only printed and callers go on
     * with whatever maps exist, which start empty.
     */
    private void awaitLoad() {
        if (!loadedTask.isDone()) {
            try {
                loadedTask.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs on the main looper; keys are delivered from the last recorded to the first, each to
     * every listener in the copied set.
     */
    private void dispatchChangedKeys(ArrayList<String> changedKeys, Set<OnSharedPreferenceChangeListener> listenerSet) {
        for (int i = changedKeys.size() - 1; i >= 0; i--) {
            final String key = changedKeys.get(i);
            for (OnSharedPreferenceChangeListener listener : listenerSet) {
                if (listener != null) {
                    listener.onSharedPreferenceChanged(this, key);
                }
            }
        }
    }

    private void dispatchChangedKeysAfterReload(ArrayList<String> changedKeys, Set<OnSharedPreferenceChangeListener> listenerSet) {
        for (int i = changedKeys.size() - 1; i >= 0; i--) {
            final String key = changedKeys.get(i);
            for (OnSharedPreferenceChangeListener listener : listenerSet) {
                if (listener != null) {
                    listener.onSharedPreferenceChanged(this, key);
                }
            }
        }
    }

    private boolean commitTransactionToDisk() {
        if (checkKVStoreLockFileInvalid()) {
            return false;
        }
        // The locked block reports its result through this flag; if it never runs, false is
        // returned.
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        KvLocks.runWithFileLock(kvStoreMainLockFile, false, logger, () -> commitTransactionsLocked(atomicBoolean));
        return atomicBoolean.get();
    }

    private void commitTransactionsLocked(AtomicBoolean atomicBoolean) throws Exception {
        long transactionFileLength = kvStoreTransactionFile.length();
        // Example: a 20000-byte transaction file is merged into the main file first; a 3000-byte
        // one is appended to directly.
        final boolean needCommit2Main = transactionFileLength >= KB_16;
        boolean commitOldTransactionSuccess = false;
        if (needCommit2Main) {
            commitOldTransactionSuccess = commitTransactionsToMain();
        }
        boolean writeNewTransactionsSuccess = true;
        // When the merge fails nothing is appended and the queue is left as it is, so the result
        // is false and the queued transactions stay for a later attempt.
        if (!needCommit2Main || commitOldTransactionSuccess) {
            writeNewTransactionsSuccess = KvFileIo.writeTransactions(kvStoreTransactionFile, MAX_TRANSACTIONS, transactionQueue, kvStoreEncoder, logger);
        }
        if (needCommit2Main) {
            atomicBoolean.set(commitOldTransactionSuccess && writeNewTransactionsSuccess);
        } else {
            atomicBoolean.set(writeNewTransactionsSuccess);
        }
    }

    /**
     * Folds every transaction in the current file into the main file, then rotates the transaction
     * file; returns false if there was nothing to fold or the new main file could not be written.
     */
    private boolean commitTransactionsToMain() {
        final Set<Transaction> transactionSet = readTransactionFromFile4CommitToMain();
        // An empty set also comes back when the file could not be read, so an unreadable file is
        // never merged into an empty main map.
        if (transactionSet.isEmpty()) {
            return false;
        }
        // If a backup already exists, an earlier rewrite was interrupted and the backup is the
        // trusted copy, so the possibly partial main file is discarded instead of renamed.
        if (!kvStoreMainBackupFile.exists()) {
            if (!kvStoreMainFile.renameTo(kvStoreMainBackupFile)) {
                return false;
            }
        } else {
            kvStoreMainFile.delete();
        }
        final HashMap<String, Object> oldMainMap = KvFileIo.readMap(kvStoreMainBackupFile, kvStoreEncoder, logger);
        final HashMap<String, Object> newMainMap;
        if (oldMainMap == null) {
            newMainMap = new HashMap<>();
        } else {
            newMainMap = new HashMap<>(oldMainMap);
        }
        // Applied in the set's iteration order, so a later transaction overwrites an earlier one's
        // value for the same key.
        for (Transaction transaction : transactionSet) {
            transaction.commitTransactionToMap(newMainMap);
        }
        if (KvFileIo.writeMap(kvStoreMainFile, kvStoreName, newMainMap, kvStoreEncoder, logger)) {
            try {
                // The old file is deleted before the rename so the rename target is free, and the
                // deletion signals other observers to reset their offsets.
                kvStoreOldTransactionFile.delete();
                kvStoreTransactionFile.renameTo(kvStoreOldTransactionFile);
                kvStoreTransactionFile.createNewFile();
            } catch (IOException e) {
                if (logger != null) {
                    logger.e(TAG, "commitTransactionsToMain operation file error:" + e);
                }
            }
            // The new transaction file is empty, so this instance's read state starts over as
            // well.
            lastReadTransactions = new TreeSet<>();
            lastTransactionPosition = 0;
            kvStoreMainBackupFile.delete();
            return true;
        }
        // A failed write removes any partial main file, leaving the backup to be restored by the
        // next load.
        if (kvStoreMainFile.exists()) {
            if (!kvStoreMainFile.delete()) {
                if (logger != null) {
                    logger.w(TAG, "commitTransactionsToMain delete main file failed.");
                }
            }
        }
        return false;
    }

    /**
     * Returns every transaction read so far from the current transaction file together with the
     * reader's flag that the file had to be re-read from the start; an empty file resets the read
     * state and yields an empty set with false.
     */
    private Pair<Set<Transaction>, Boolean> readTransactionFromFile4Update() {
        RandomAccessFile randomAccessFile = null;
        final Set<Transaction> newLastReadTransactions;
        try {
            randomAccessFile = new RandomAccessFile(kvStoreTransactionFile, "r");
            if (randomAccessFile.length() == 0) {
                lastReadTransactions = new TreeSet<>();
                lastTransactionPosition = 0;
                newLastReadTransactions = new HashSet<>(lastReadTransactions);
                return new Pair<>(newLastReadTransactions, Boolean.FALSE);
            }
            // Only the bytes appended since the previous read are parsed; if the reader says the
            // offset no longer lines up, the whole file is parsed again.
            randomAccessFile.seek(lastTransactionPosition);
            Pair<Set<Transaction>, Boolean> newTransactionsPair = KvFileIo.readTransactions(randomAccessFile.getFD(), kvStoreEncoder, logger);
            if (newTransactionsPair.second) { // 需要从头读取时，重新读取整个事务文件
                randomAccessFile.seek(0);
                newTransactionsPair = KvFileIo.readTransactions(randomAccessFile.getFD(), kvStoreEncoder, logger);
            }

            // The next read starts from the current end of file.
            lastTransactionPosition = randomAccessFile.length();
            // The newest of the previously read transactions becomes lastTransaction before the
            // new ones are added, so in applyTransactions only transactions from this read can
            // count as new and raise notifications.
            if (!lastReadTransactions.isEmpty()) {
                Transaction maxTransaction = null;
                Iterator<Transaction> iterator = lastReadTransactions.iterator();
                if (iterator.hasNext()) {
                    maxTransaction = iterator.next();
                }
                while (iterator.hasNext()) {
                    Transaction transaction = iterator.next();
                    if (maxTransaction != null && maxTransaction.getMemoryCommitTime() < transaction.getMemoryCommitTime()) {
                        maxTransaction = transaction;
                    }
                }
                if (maxTransaction != null) {
                    try {
                        final Transaction newTran = maxTransaction;
                        KvLocks.runWithLock(readWriteLock, () -> updateLastTransaction(newTran));
                    } catch (Exception e) {
                        if (logger != null) {
                            logger.e(TAG, "readTransactionFromFile4Update update lastTransaction error:" + e);
                        }
                    }
                }
            }
            lastReadTransactions.addAll(newTransactionsPair.first);
            newLastReadTransactions = new HashSet<>(lastReadTransactions);
            return new Pair<>(newLastReadTransactions, newTransactionsPair.second);
        } catch (IOException e) {
            if (logger != null) {
                logger.e(TAG, "readTransactionFromFile4Update error:" + e);
            }
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    if (logger != null) {
                        logger.e(TAG, "readTransactionFromFile4Update close stream error:" + e);
                    }
                }
            }
        }
        // Reached only after an IOException: an empty set with false makes the caller apply
        // nothing new.
        return new Pair<>(new HashSet<>(), Boolean.FALSE);
    }

    /**
     * Collects the transactions to merge without moving the read offset: the already-read set plus
     * the unread tail, or only a full re-read when the reader flags that the file must be re-read
     * from the start.
     */
    @NonNull
    private Set<Transaction> readTransactionFromFile4CommitToMain() {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(kvStoreTransactionFile, "r");
            randomAccessFile.seek(lastTransactionPosition);
            final Pair<Set<Transaction>, Boolean> newTransactionsPair = KvFileIo.readTransactions(randomAccessFile.getFD(), kvStoreEncoder, logger);
            if (newTransactionsPair.second) { // 需要从头读取时，重新读取整个事务文件
                randomAccessFile.seek(0);
                return KvFileIo.readTransactions(randomAccessFile.getFD(), kvStoreEncoder, logger).first;
            }
            final Set<Transaction> newLastReadTransactions = new TreeSet<>();
            newLastReadTransactions.addAll(lastReadTransactions);
            newLastReadTransactions.addAll(newTransactionsPair.first);
            return newLastReadTransactions;
        } catch (IOException e) {
            if (logger != null) {
                logger.e(TAG, "readTransactionFromFile4CommitToMain error:" + e);
            }
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    if (logger != null) {
                        logger.e(TAG, "readTransactionFromFile4CommitToMain close stream error:" + e);
                    }
                }
            }
        }
        // An empty set after an IOException makes commitTransactionsToMain return false without
        // touching the files.
        return new HashSet<>();
    }

    /**
     * Initial load: reads the main file while the pending transactions are parsed on
     * KvFileIo.ioExecutor, folds those transactions into the snapshot, persists the result with
     * the same backup-and-rotate steps as a merge, and finally publishes the snapshot as the live
     * map.
     */
    private void loadMainFromDisk() throws Exception {
        // 异步读取事务文件
        Future<Pair> loadTransactionFuture = KvFileIo.ioExecutor.submit(this::readPendingTransactions);

        // 存在备份文件时，用备份恢复主文件
        if (kvStoreMainBackupFile.exists()) {
            // Restores the main file from a backup left by an interrupted rewrite, before anything
            // is read.
            kvStoreMainFile.delete();
            kvStoreMainBackupFile.renameTo(kvStoreMainFile);
        }

        // Read the existing main file if possible.
        if (!kvStoreMainFile.createNewFile()) {
            // createNewFile returned false, meaning the main file already existed; if it cannot be
            // parsed the snapshot stays the empty map set in the constructor.
            final HashMap<String, Object> oldMainMap = KvFileIo.readMap(kvStoreMainFile, kvStoreEncoder, logger);
            if (oldMainMap != null) {
                kvStoreMainSnapshotMap = new HashMap<>(oldMainMap);
            }
        }

        Pair<Set<Transaction>, Boolean> transactionsPair = (Pair<Set<Transaction>, Boolean>) loadTransactionFuture.get();
        final Set<Transaction> transactionSet = transactionsPair.first;
        // With no pending transactions the files stay as they are and only the live map is set
        // from the snapshot.
        if (transactionSet == null || transactionSet.isEmpty()) {
            KvLocks.runWithLock(readWriteLock, this::resetMainFromSnapshot);
            return;
        }
        for (Transaction transaction : transactionSet) {
            transaction.commitTransactionToMap(kvStoreMainSnapshotMap);
        }
        if (!kvStoreMainBackupFile.exists()) {
            if (!kvStoreMainFile.renameTo(kvStoreMainBackupFile)) {
                return;
            }
        } else {
            kvStoreMainFile.delete();
        }
        // If this write fails the transaction file is not rotated, so its transactions are still
        // on disk for the next merge.
        if (KvFileIo.writeMap(kvStoreMainFile, kvStoreName, kvStoreMainSnapshotMap, kvStoreEncoder, logger)) {
            kvStoreOldTransactionFile.delete();
            kvStoreTransactionFile.renameTo(kvStoreOldTransactionFile);
            kvStoreTransactionFile.createNewFile();
            kvStoreMainBackupFile.delete();
        }
        // Runs whether or not the write succeeded, so the live map holds the main file plus
        // pending transactions either way.
        KvLocks.runWithLock(readWriteLock, this::resetMainFromSnapshot);
    }

    private void handleMainUpdateWithFileLock() {
        if (checkKVStoreLockFileInvalid()) {
            return;
        }
        KvLocks.runWithFileLock(kvStoreMainLockFile, true, logger, this::handleMainUpdate);
    }

    /**
     * Runs after another writer rewrote the main file: reads the new main map while the
     * rotated-out transactions are parsed in parallel, then rebuilds the live map under the lock.
     */
    private void handleMainUpdate() {
        // 异步读取旧事务文件
        Future<Pair> loadTransactionFuture = KvFileIo.ioExecutor.submit(this::readOldTransactions);
        // If the new main file cannot be parsed the live map is left unchanged.
        final HashMap<String, Object> newMainMap = KvFileIo.readMap(kvStoreMainFile, kvStoreEncoder, logger);
        if (newMainMap == null) {
            return;
        }
        KvLocks.runWithLock(readWriteLock, () -> applyMainUpdate(newMainMap, loadTransactionFuture));
    }

    private void handleTransactionUpdateWithFileLock() {
        if (checkKVStoreLockFileInvalid()) {
            return;
        }
        KvLocks.runWithFileLock(kvStoreMainLockFile, true, logger, this::handleTransactionUpdate);
    }

    /**
     * A re-read flag means the file changed in a way the incremental offset could not follow, so
     * instead of applying, a merge-or-rotate is queued to put the files back in a known state.
     */
    private void handleTransactionUpdate() {
        final Pair<Set<Transaction>, Boolean> readTransactionPair = readTransactionFromFile4Update();
        final Boolean isModified = readTransactionPair.second;
        if (isModified) { // 需要重新读取时，立即提交合并
            workerHandler.post(this::postCommitTransactions);
            return;
        }
        KvLocks.runWithLock(readWriteLock, () -> applyTransactions(readTransactionPair));
    }

    private void postCommitTransactions() {
        KvLocks.runWithFileLock(kvStoreMainLockFile, false, logger, this::commitOrRotateTransactions);
    }

    /**
     * On any error it returns Boolean.FALSE, so getBoolean then yields false while the other typed
     * getters fall back to their defaults.
     */
    private Object awaitAndGetValue(String key) {
        try {
            awaitLoad();
            return KvLocks.runWithLock(readWriteLock, () -> getMainValue(key));
        } catch (Exception e) {
            if (logger != null) {
                logger.e(TAG, "awaitAndGetValue error:" + e);
            }
        }
        return Boolean.FALSE;
    }

    private Pair readOldTransactions() throws Exception {
        return KvFileIo.readTransactionFile(kvStoreOldTransactionFile, kvStoreEncoder, logger, true);
    }

    /**
     * Creates the old transaction file if missing; a transaction file that had to be created is
     * new and empty, so an empty set is returned without reading it.
     */
    private Pair readPendingTransactions() throws Exception {
        kvStoreOldTransactionFile.createNewFile();
        if (!kvStoreTransactionFile.createNewFile()) {
            return KvFileIo.readTransactionFile(kvStoreTransactionFile, kvStoreEncoder, logger, false);
        }
        return new Pair<Set<Transaction>, Boolean>(new TreeSet<>(), Boolean.FALSE);
    }

    private void resetMainFromSnapshot() throws Exception {
        kvStoreMainMap = new HashMap<>(kvStoreMainSnapshotMap);
    }

    private Object getMainValue(String key) throws Exception {
        return kvStoreMainMap.get(key);
    }

    /**
     * Rebuilds the live map from the snapshot plus every transaction read from the file plus local
     * ones not yet read back, so edits from other writers and unsaved local edits both end up in
     * the map.
     */
    private void applyTransactions(Pair<Set<Transaction>, Boolean> readTransactionPair) throws Exception {
        final Set<Transaction> newTransactionSet = readTransactionPair.first;
        // Local transactions that have now been read back from disk no longer need to be
        // re-applied separately.
        transactionSet.removeAll(newTransactionSet);
        if (newTransactionSet.isEmpty()
                && transactionSet.isEmpty()) {
            // 新增/移除事务都为空，说明不需要做任何动作
            return;
        }

        // The union is a TreeSet, so read-back and local transactions are applied in one order
        // fixed by Transaction's ordering.
        Set<Transaction> lastTransactionSet = new TreeSet<>();
        lastTransactionSet.addAll(newTransactionSet);
        lastTransactionSet.addAll(transactionSet);
        HashMap<String, Object> newMainMap = new HashMap<>(kvStoreMainSnapshotMap);
        final ArrayList<String> keysModified;
        final Set<OnSharedPreferenceChangeListener> listeners;
        // The listener set is copied under the lock, so dispatch sees the listeners registered at
        // this point.
        final boolean needNotify = !this.listeners.isEmpty();
        // The listener set is copied only when someone is registered, so with no listeners no keys
        // are collected.
        if (needNotify) {
            keysModified = new ArrayList<>();
            listeners = new HashSet<>(this.listeners);
        } else {
            keysModified = null;
            listeners = null;
        }
        for (Transaction transaction : lastTransactionSet) {
            // Example: with lastTransaction at time 100, a read-back transaction at 90 is applied
            // silently, while one at 150 records its keys and becomes lastTransaction; a local
            // commit already set lastTransaction, so its own transaction read back later raises no
            // second notification.
            if (lastTransaction.getMemoryCommitTime() < transaction.getMemoryCommitTime()) {
                transaction.isCleared();
                transaction.commitTransactionToMap(newMainMap, keysModified);
                lastTransaction = transaction;
            } else {
                transaction.commitTransactionToMap(newMainMap);
            }
        }
        kvStoreMainMap = newMainMap;
        if (needNotify && !keysModified.isEmpty()) {
            mainHandler.post(() -> dispatchChangedKeys(keysModified, listeners));
        }
    }

    private HashMap copyMainMap() throws Exception {
        return new HashMap<>(kvStoreMainMap);
    }

    private Boolean containsMainKey(String key) throws Exception {
        return kvStoreMainMap.containsKey(key);
    }

    /**
     * Moves lastTransaction forward only; an older transaction leaves it unchanged.
     */
    private void updateLastTransaction(Transaction transaction) throws Exception {
        if (transaction.getMemoryCommitTime() > lastTransaction.getMemoryCommitTime()) {
            lastTransaction = transaction;
        }
    }

    private void addListener(OnSharedPreferenceChangeListener listener) throws Exception {
        listeners.add(listener);
    }

    private void removeListener(OnSharedPreferenceChangeListener listener) throws Exception {
        listeners.remove(listener);
    }

    /**
     * Used when the transaction file had to be re-read from the start: merges it into the main
     * file, or, if that fails, rotates it away, drops local pending transactions and reloads from
     * the main file and old transaction file.
     */
    private void commitOrRotateTransactions() throws Exception {
        if (!commitTransactionsToMain()) {
            // 提交失败时，轮换事务文件并重新加载主文件
            kvStoreOldTransactionFile.delete();
            kvStoreTransactionFile.renameTo(kvStoreOldTransactionFile);
            kvStoreTransactionFile.createNewFile();
            lastReadTransactions = new TreeSet<>();
            lastTransactionPosition = 0;
            KvLocks.runWithLock(readWriteLock, transactionSet::clear);
            // Called directly instead of through the file-lock wrapper because
            // postCommitTransactions already holds the file lock.
            handleMainUpdate();
        }
    }

    /**
     * Replaces the snapshot with the freshly read main file, re-applies local transactions not
     * contained in the old transaction file, publishes the result, and works out which keys to
     * report.
     */
    private void applyMainUpdate(HashMap<String, Object> newMainMap, Future<Pair> loadTransactionFuture) throws Exception {
        final HashMap<String, Object> oldMainSnapshotMap = kvStoreMainSnapshotMap;
        kvStoreMainSnapshotMap = new HashMap<>(newMainMap);
        final HashMap<String, Object> lastMainMap = new HashMap<>(kvStoreMainSnapshotMap);
        // Blocks until the old transaction file has been parsed; its transactions are already
        // merged into the new main file.
        Pair<Set<Transaction>, Boolean> newTransactionsPair = (Pair<Set<Transaction>, Boolean>) loadTransactionFuture.get();
        final Set<Transaction> lastTransactionSet = newTransactionsPair.first;
        final boolean needReload = newTransactionsPair.second;
        // Local transactions found in the old file are already part of the main file, so only the
        // rest are layered on top.
        transactionSet.removeAll(lastTransactionSet);
        for (Transaction transaction : transactionSet) {
            transaction.commitTransactionToMap(lastMainMap);
        }

        // 通知 kv 变更
        final ArrayList<String> keysModified;
        final Set<OnSharedPreferenceChangeListener> listeners;
        final boolean needNotify = !this.listeners.isEmpty();
        if (needNotify) {
            keysModified = new ArrayList<>();
            listeners = new HashSet<>(this.listeners);
        } else {
            keysModified = null;
            listeners = null;
        }

        final HashMap<String, Object> oldMainMap = kvStoreMainMap;
        kvStoreMainMap = lastMainMap;

        // When the reader asked for a full re-read, changed keys come from diffing the previous
        // live map against the new one: keys that are new or whose value is a different object,
        // followed by keys that vanished.
        if (needReload) { // 直接与内存中的 key 比较，有改变的 key 通知事件
            if (keysModified != null) {
                keysModified.clear();
            }
            if (!kvStoreMainMap.isEmpty()) {
                for (String key : kvStoreMainMap.keySet()) {
                    Object currentValue = kvStoreMainMap.get(key);
                    if (!oldMainMap.containsKey(key) || (currentValue != null && oldMainMap.get(key) != currentValue)) {
                        if (keysModified != null) {
                            keysModified.add(key);
                        }
                    }
                    // Removing each surviving key from the previous map leaves only the keys that
                    // no longer exist, which are appended below; that map is no longer live, so
                    // changing it affects no reader.
                    oldMainMap.remove(key);
                }
                if (keysModified != null) {
                    keysModified.addAll(oldMainMap.keySet());
                }
            }
        } else {
            // Replays onto the previous snapshot only to collect changed keys from transactions
            // newer than lastTransaction and to advance it; the resulting map is not kept.
            Set<Transaction> lastTransactionSet2 = new TreeSet<>();
            lastTransactionSet2.addAll(lastTransactionSet);
            lastTransactionSet2.addAll(transactionSet);
            for (Transaction transaction : lastTransactionSet2) {
                if (lastTransaction.getMemoryCommitTime() < transaction.getMemoryCommitTime()) {
                    transaction.isCleared();
                    transaction.commitTransactionToMap(oldMainSnapshotMap, keysModified);
                    lastTransaction = transaction;
                } else {
                    transaction.commitTransactionToMap(oldMainSnapshotMap);
                }
            }
        }

        if (needNotify && !keysModified.isEmpty()) {
            mainHandler.post(() -> dispatchChangedKeysAfterReload(keysModified, listeners));
        }
    }

    /* 下面是外部暴露接口 */

    @NonNull
    @Override
    public Map<String, ?> getAll() {
        // Returns a copy made under the lock, so callers can iterate it while other threads
        // commit; on failure an empty map is returned.
        awaitLoad();
        try {
            return KvLocks.runWithLock(readWriteLock, this::copyMainMap);
        } catch (Exception e) {
            if (logger != null) {
                logger.e(TAG, "getAll error:" + e);
            }
        }
        return new HashMap<>(1);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        final Object value = awaitAndGetValue(key);
        return value instanceof String ? (String) value : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        final Object value = awaitAndGetValue(key);
        return value instanceof Set ? (Set<String>) value : defValues;
    }

    /**
     * No widening is done: a value stored with putLong makes getInt return defValue.
     */
    @Override
    public int getInt(String key, int defValue) {
        final Object value = awaitAndGetValue(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        final Object value = awaitAndGetValue(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        final Object value = awaitAndGetValue(key);
        return value instanceof Float ? (Float) value : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        final Object value = awaitAndGetValue(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    /**
     * Values are stored as Parcel bytes by putParcelable and rebuilt with the given creator; when
     * the value is a byte array but creator is null, null is returned rather than defValue.
     */
    @Override
    public <T> T getParcelable(String key, Parcelable.Creator<T> creator, T defValue) {
        final Object value = awaitAndGetValue(key);
        if (value instanceof byte[]) {
            final byte[] bytes = (byte[]) value;
            T result = null;
            if (bytes != null && creator != null) {
                // 从字节数组反序列化
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                result = creator.createFromParcel(parcel);
                parcel.recycle();
            }
            return result;
        }
        return defValue;
    }

    @Override
    public byte[] getBytes(String key, @Nullable byte[] defValue) {
        final Object value = awaitAndGetValue(key);
        return value instanceof byte[] ? (byte[]) value : defValue;
    }

    /**
     * Waits for the initial load, then checks the live map under the lock; on error it returns
     * false.
     */
    @Override
    public boolean contains(String key) {
        awaitLoad();
        try {
            return KvLocks.runWithLock(readWriteLock, () -> containsMainKey(key));
        } catch (Exception e) {
            if (logger != null) {
                logger.e(TAG, "contains error:" + e);
            }
        }
        return false;
    }

    /**
     * Changed under the same lock during which the notifying paths copy the set, so each dispatch
     * sees a consistent set of listeners.
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        if (listener == null) {
            return;
        }
        KvLocks.runWithLock(readWriteLock, () -> addListener(listener));
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        if (listener == null) {
            return;
        }
        KvLocks.runWithLock(readWriteLock, () -> removeListener(listener));
    }

    @Override
    public void setLogger(@Nullable Logger log) {
        this.logger = log;
    }

    /**
     * Collects changes in pendingTransaction under its own monitor; commit or apply hands the
     * transaction to the store and starts a fresh one, so an editor can be reused.
     */
    public class EditorImpl implements MiLinkKVStore.Editor {

        public Transaction pendingTransaction = new Transaction();

        public final void commitWithLock() {
            KvLocks.runWithLock(readWriteLock, this::commitToMemory);
        }

        /**
         * Stamps the pending transaction, registers it as a local unsaved commit, queues it for
         * disk, applies it to the live map while recording changed keys, and posts notifications
         * to the main looper.
         */
        private void commitToMemory() throws Exception {
            final ArrayList<String> keysModified;
            final Set<OnSharedPreferenceChangeListener> listeners;
            final boolean needNotify = !MiLinkKVStoreImpl.this.listeners.isEmpty();
            if (needNotify) {
                keysModified = new ArrayList<>();
                listeners = new HashSet<>(MiLinkKVStoreImpl.this.listeners);
            } else {
                keysModified = null;
                listeners = null;
            }
            synchronized (this) {
                Transaction toCommitTransaction = pendingTransaction;
                // 设置本次 Transaction 提交时间
                toCommitTransaction.setMemoryCommitTime(SystemClock.elapsedRealtimeNanos());
                transactionSet.add(toCommitTransaction);
                transactionQueue.add(toCommitTransaction);

                // A commit also moves lastTransaction forward, so this transaction is not reported
                // again when it is read back from the transaction file.
                if (lastTransaction == null || toCommitTransaction.getMemoryCommitTime() > lastTransaction.getMemoryCommitTime()) {
                    lastTransaction = toCommitTransaction;
                }
                // 生成新的事务集合
                pendingTransaction = new Transaction();
                // 将事务中的数据应用到原始数据上
                toCommitTransaction.commitTransactionToMap(kvStoreMainMap, keysModified);
            }
            if (needNotify && !keysModified.isEmpty()) {
                mainHandler.post(() -> notifyListeners(keysModified, listeners));
            }
        }

        private void notifyListeners(ArrayList<String> keysToNotify, Set<OnSharedPreferenceChangeListener> listenerSet) {
            for (int i = keysToNotify.size() - 1; i >= 0; i--) {
                final String key = keysToNotify.get(i);
                for (OnSharedPreferenceChangeListener listener : listenerSet) {
                    if (listener != null) {
                        listener.onSharedPreferenceChanged(MiLinkKVStoreImpl.this, key);
                    }
                }
            }
        }

        /**
         * Skips the file lock and disk work when nothing is queued.
         */
        private void commitQueuedToDisk() {
            if (!transactionQueue.isEmpty()) {
                commitTransactionToDisk();
            }
        }

        @Override
        public MiLinkKVStore.Editor putParcelable(String key, @Nullable Parcelable value) {
            synchronized (this) {
                byte[] bytes;
                // A null value is stored as a null byte array for the key.
                if (value == null) {
                    bytes = null;
                } else {
                    // 序列化为字节数组
                    Parcel parcel = Parcel.obtain();
                    value.writeToParcel(parcel, 0);
                    bytes = parcel.marshall();
                    parcel.recycle();
                }
                pendingTransaction.update(key, bytes);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor putBytes(String key, @Nullable byte[] bytes) {
            synchronized (this) {
                pendingTransaction.update(key, bytes);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor clear() {
            synchronized (this) {
                pendingTransaction.clear();
                return this;
            }
        }

        /**
         * Applies in memory, then blocks until the worker thread has written the queue; called on
         * the worker thread itself it would wait forever, because the task queued behind it cannot
         * run. Any failure returns false.
         */
        @Override
        public boolean commit() {
            commitWithLock();
            FutureTask<Boolean> task = new FutureTask<>(MiLinkKVStoreImpl.this::commitTransactionToDisk);
            workerHandler.post(task);
            try {
                return task.get();
            } catch (Exception e) {
                if (logger != null) {
                    logger.e(TAG, "commit error:" + e);
                }
            }
            return false;
        }

        /**
         * Applies in memory and returns at once; the disk write runs later on the worker thread.
         */
        @Override
        public void apply() {
            commitWithLock();
            workerHandler.post(this::commitQueuedToDisk); // 放到工作线程提交事务
        }

        /**
         * Each put records the change only in the pending transaction under the editor's monitor
         * and returns the editor for chaining; nothing is visible to readers until commit or
         * apply.
         */
        @Override
        public MiLinkKVStore.Editor putString(String key, @Nullable String value) {
            synchronized (this) {
                pendingTransaction.update(key, value);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor putStringSet(String key, @Nullable Set<String> values) {
            synchronized (this) {
                pendingTransaction.update(key, values);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor putInt(String key, int value) {
            synchronized (this) {
                pendingTransaction.update(key, value);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor putLong(String key, long value) {
            synchronized (this) {
                pendingTransaction.update(key, value);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor putFloat(String key, float value) {
            synchronized (this) {
                pendingTransaction.update(key, value);
                return this;
            }
        }

        @Override
        public MiLinkKVStore.Editor putBoolean(String key, boolean value) {
            synchronized (this) {
                pendingTransaction.update(key, value);
                return this;
            }
        }

        /**
         * Records a deletion in the pending transaction; the live map changes only on commit or
         * apply.
         */
        @Override
        public MiLinkKVStore.Editor remove(String key) {
            synchronized (this) {
                pendingTransaction.delete(key);
                return this;
            }
        }
    }
}
