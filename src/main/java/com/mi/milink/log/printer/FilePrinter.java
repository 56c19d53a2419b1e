/*
 * Writes log entries into a memory-mapped log file through synchronized methods that share the
 * buffer, channel, data end and file index. The first four bytes of each file hold an int count of
 * the entry bytes stored after them, so reopening a file resumes at 4 plus that count. The first
 * print maps the first file of the day whose length is below mMaxSize, calls Utils.deleteByDate,
 * and writes a marker entry. Each later write either grows the mapping to fit, or, when the entry
 * would pass mMaxSize, unmaps, moves to the next index, maps that file, and adds another marker.
 */
package com.mi.milink.log.printer;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class FilePrinter implements Printer {

    private static final String FILE_NAME_PREFIX = "milink_log_";

    private static final String FILE_SUFFIX = ".log";

    private static final String CHAR_SEPARATOR = "--------------------";

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Index of the file being written in the day directory; the code here only ever raises it.
     */
    private final AtomicInteger mCurrentIndexAtomic = new AtomicInteger(0);

    private final String mFilePath;

    private final int mMaxSize;

    private final FileEncoder mEncoder;

    private final int mMaxKeepDays;

    private final String mFileNamePrefix;

    /**
     * Buffer offset where the next entry goes, counting the 4-byte header; ensureSize compares it
     * with mMaxSize to decide on a file switch.
     */
    private int mDataEnd = 0;

    private volatile boolean mIsInit = false;

    private volatile SimpleDateFormat mDayFormat;

    private volatile SimpleDateFormat mTimestampFormat;

    private volatile FileChannel mFileChannel;

    private volatile MappedByteBuffer mBuffer;

    /**
     * buffer 移动指针
     */
    private void bufferPositionTo(int index) {
        // Offsets at or past the capacity leave the position unchanged.
        if (mBuffer == null) {
            return;
        }
        if (mBuffer.capacity() > index) {
            ((Buffer) mBuffer).position(index);
        }
    }

    /**
     * 根据需输入的字节数量检查缓冲区大小是否足够
     * 如果不足应创建新的内存缓冲区已备使用
     *
     * @param size 需要输入数据的字节数量
     */
    private void checkBufferSize(int size) {
        // With nothing mapped there is nothing to grow.
        if (mBuffer == null) {
            return;
        }
        // Growing the mapping flushes and unmaps the old buffer, then maps again from offset 0 at
        // an aligned length; if mapping throws, mBuffer stays null.
        if (size > mBuffer.capacity()) {
            mBuffer.force();
            Utils.closeBuffer(mBuffer);
            mBuffer = null;
            long lengthToRemap = Utils.alignLength(size);
            try {
                mBuffer = mFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, lengthToRemap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only on the call that ran init, which print uses to write the marker entry.
     */
    private boolean checkInitFile() {
        if (!mIsInit) {
            init();
            mIsInit = true;
            return true;
        }
        return false;
    }

    /**
     * The day directory is mFilePath with the formatted day appended directly.
     */
    private File createFileByNumber(@NonNull Date date, int number) {
        String day = getDayFormat().format(date);
        return new File(mFilePath + day, mFileNamePrefix + number + FILE_SUFFIX);
    }

    /**
     * The size passed in is the header plus the stored count; the mapping grows to at least that,
     * and writing resumes at that offset.
     */
    private void ensureInitSize(int size) {
        checkBufferSize(size);
        mDataEnd = size;
        bufferPositionTo(mDataEnd);
    }

    /**
     * Returns true when the entry forced a switch to a new file. With mMaxSize 1000, mDataEnd 980
     * and a 30-byte entry, the total is 1010, so the next file is opened and the entry lands at
     * that file's data end. With 980 and a 20-byte entry, the total is exactly 1000, which is
     * allowed, so the mapping grows to 1000 if needed and the position returns to 980.
     */
    private boolean ensureSize(int newDataLength) {
        int capacityInUse = mDataEnd;
        int expectLength = capacityInUse + newDataLength;
        if (expectLength > mMaxSize) {
            //当前的文件已写满，新建文件
            Utils.closeBuffer(mBuffer);
            mBuffer = null;
            //index ++ when new file
            mCurrentIndexAtomic.incrementAndGet();
            try {
                initFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }

        checkBufferSize(expectLength);
        bufferPositionTo(capacityInUse);
        return false;
    }

    /**
     * Created lazily once under the instance lock and then reused.
     */
    private synchronized SimpleDateFormat getDayFormat() {
        if (mDayFormat == null) {
            mDayFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        }
        return mDayFormat;
    }

    private synchronized SimpleDateFormat getTimestampFormat() {
        if (mTimestampFormat == null) {
            mTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        return mTimestampFormat;
    }

    /**
     * Walks indices upward until a file below mMaxSize is found; with files 0 and 1 full, it
     * returns file 2 and leaves the index at 2. Null means Utils.createOrExistsFile rejected the
     * file.
     */
    private File getValidFile() {
        Date date = new Date();
        // 获取序号为index的日志文件
        File file = createFileByNumber(date, mCurrentIndexAtomic.get());
        // 日志文件的创建或者检查存在
        if (!Utils.createOrExistsFile(file)) {
            return null;
        }
        // 发现日志文件的长度大于指定大小便自增一个index
        if (file.length() >= mMaxSize) {
            mCurrentIndexAtomic.incrementAndGet();
            file = getValidFile();
        }
        return file;
    }

    private synchronized void init() {
        // Adding zero leaves the index as it is, so init starts from whatever index the printer
        // already holds.
        mCurrentIndexAtomic.getAndAdd(0);
        try {
            initFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Deletion runs after the file is opened, and its exceptions are ignored so logging
            // can still start.
            Utils.deleteByDate(mFilePath, mMaxKeepDays);
        } catch (Exception ignore) {
        }
    }

    private synchronized void initFile() throws IOException {
        File availableFile = getValidFile();
        //may be create fail,have not init
        if (availableFile == null) {
            return;
        }
        // The previous mapping is released before the new file is mapped over its aligned length.
        Utils.closeBuffer(mBuffer);
        RandomAccessFile raf;
        raf = new RandomAccessFile(availableFile, "rw");
        mFileChannel = raf.getChannel();
        long lengthToRemap = Utils.alignLength(raf.length());
        mBuffer = mFileChannel.map(FileChannel.MapMode.READ_WRITE, 0, lengthToRemap);
        if (mBuffer == null) {
            //return interrupted ,have not init
            return;
        }
        //lengthInUse
        int position = mBuffer.getInt();
        //其前4bytes存的是日志数据的长度
        position += 4;
        // For example, a stored count of 100 puts the data end at 104.
        ensureInitSize(position);
    }

    private synchronized void writeInitLog() {
        // Level -1 falls through to the "A" letter in getLogType.
        writeLog(-1, Process.myPid(), Thread.currentThread().getName(), "FilePrinter",
                CHAR_SEPARATOR + ' ' + "FilePrinter init file or reopen file" + ' ' + CHAR_SEPARATOR);
    }

    //返回标记位是否切换文件
    private synchronized boolean writeLog(int level, int pid, String threadName, String tag, String msg) {
        Date date = new Date();
        String timestamp = getTimestampFormat().format(date);

        StringBuilder sb = new StringBuilder();
        sb.append(LINE_SEPARATOR);
        sb.append(timestamp);
        sb.append("pid_").append(pid);
        sb.append("/").append(threadName);
        sb.append(" ").append(getLogType(level));
        sb.append("/").append(tag);
        sb.append(": ").append(msg);
        String formatted = sb.toString();

        byte[] bytes;
        if (mEncoder != null) {
            bytes = mEncoder.encode(formatted);
        } else {
            bytes = formatted.getBytes(StandardCharsets.UTF_8);
        }
        boolean newFile = false;
        // Null bytes skip the write; otherwise ensureSize runs first, so the buffer has room or
        // points at a new file before the header and body are written.
        if (bytes != null) {
            //ensure remap in ensureSize
            newFile = ensureSize(bytes.length);
            if (mBuffer != null) {
                // The header is updated in place at offset 0 and the bytes go at the position
                // ensureSize set; a count of 100 with a 40-byte entry stores 140 and moves the
                // data end from 104 to 144.
                int lengthInUse = mBuffer.getInt(0);
                lengthInUse += bytes.length;
                mBuffer.putInt(0, lengthInUse);
                mBuffer.put(bytes);
            }
            // mDataEnd advances even when no buffer is mapped.
            mDataEnd += bytes.length;
        }

        return newFile;
    }

    @NonNull
    public String getFilePath() {
        return mFilePath == null ? "" : mFilePath;
    }

    @Override
    public void print(int level, int pid, String threadName, String tag, String msg) {
        // The marker goes before the very first entry.
        if (checkInitFile()) {
            writeInitLog();
        }
        boolean newFile = writeLog(level, pid, threadName, tag, msg);
        // After a switch, the marker follows the entry that caused it, in the new file.
        if (newFile) {
            writeInitLog();
        }
    }

    private FilePrinter(Builder builder) {
        mFilePath = builder.filePath;
        // A size that was never set falls back to 8 MB, the size MiLinkClient gives its log files.
        mMaxSize = builder.maxSize > 0 ? builder.maxSize : 8 * 1024 * 1024;
        mEncoder = builder.encoder;
        mMaxKeepDays = builder.maxKeepDays;
        // A null or empty prefix falls back to FILE_NAME_PREFIX.
        if (TextUtils.isEmpty(builder.fileNamePrefix)) {
            mFileNamePrefix = FILE_NAME_PREFIX;
        } else {
            mFileNamePrefix = builder.fileNamePrefix;
        }
    }

    private String getLogType(int level) {
        String prefix;
        switch (level) {
            case Log.VERBOSE:
                prefix = "V";
                break;
            case Log.DEBUG:
                prefix = "D";
                break;
            case Log.INFO:
                prefix = "I";
                break;
            case Log.WARN:
                prefix = "W";
                break;
            case Log.ERROR:
                prefix = "E";
                break;
            case Log.ASSERT:
            default:
                prefix = "A";
                break;
        }
        return prefix;
    }

    /**
     * Offers no file-count setter; an unset size gets the constructor's fallback, and an unset
     * keep-days value passes 0 to Utils.deleteByDate.
     */
    public static class Builder {

        private final String filePath;

        private int maxSize;

        private FileEncoder encoder;

        private String fileNamePrefix;

        private int maxKeepDays;

        public Builder(String filePath) {
            this.filePath = filePath;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }

        /**
         * encoder the str will be encoded before print.
         *
         * @param encoder the encoder.
         * @return the builder.
         */
        public Builder setEncoder(FileEncoder encoder) {
            this.encoder = encoder;
            return this;
        }

        /**
         * fileNamePrefix (default is "milink_log_").
         *
         * @param fileNamePrefix the file Name Prefix.
         * @return the builder.
         */
        public Builder setFileNamePrefix(String fileNamePrefix) {
            this.fileNamePrefix = fileNamePrefix;
            return this;
        }

        /**
         * maxKeepDays.
         *
         * @param maxKeepDays the max keep days.
         * @return the builder.
         */
        public Builder setMaxKeepDays(int maxKeepDays) {
            this.maxKeepDays = maxKeepDays;
            return this;
        }


        /**
         * log file maxSize (default is 8 MB).
         *
         * @param maxSize the max size (byte).
         * @return the builder.
         */
        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }



    }

}
