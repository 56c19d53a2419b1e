/*
 * Appends each encoded entry to the current log file by opening a new stream per write. It keeps
 * its own count of the bytes written, so it can ask createLogFile for the next file once an entry
 * would reach the size limit.
 */
package com.mi.milink.log.printer;

import androidx.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * file printer by stream.
 */
public class StreamPrinter extends BaseFilePrinter {

    /**
     * Bytes counted as being in mFile; seeded from the file length when a file is opened and
     * raised after each write.
     */
    private final AtomicLong mCurrentWriteLength = new AtomicLong(0L);

    private File mFile;

    public StreamPrinter(BaseFilePrinter.Builder<?> builder) {
        super(builder);
    }

    /**
     * Returns the target file's length, or -1 when no file is available. A vanished file first
     * steps the index back, because the index sits one past the current file, so that the same
     * index is created again.
     */
    private long ensureFile(int wouldWriteDataLen) {
        if (mFile == null) {
            return initFileAndStream(wouldWriteDataLen);
        }
        if (!mFile.exists() || mCurrentWriteLength.get() + wouldWriteDataLen >= getMaxSize()) {
            if (!mFile.exists()) {
                decrementFileIndex();
            }
            return initFileAndStream(wouldWriteDataLen);
        }
        return mFile == null ? -1 : mFile.length();
    }

    private long initFileAndStream(int wouldWriteDataLen) {
        mFile = createLogFile(wouldWriteDataLen);
        if (mFile != null) {
            try {
                long currentFileLength = mFile.length();
                mCurrentWriteLength.getAndSet(mFile.length());
                return currentFileLength;
            } catch (Throwable ignore) {
            }
        }
        return -1;
    }

    @Override
    public void onWrite(@NonNull byte[] bytes) {
        int dataLen = bytes.length;
        long fileLength = ensureFile(dataLen);
        if (mFile == null) {
            return;
        }
        BufferedOutputStream bos = null;
        try {
            // Appends only when the file already holds bytes; a length of 0 or -1 writes from the
            // start.
            bos = new BufferedOutputStream(new FileOutputStream(mFile, fileLength > 0L));
            bos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The next ensureFile call checks this sum against the size limit.
        mCurrentWriteLength.getAndSet(mCurrentWriteLength.get() + dataLen);
    }


    public static class Builder extends BaseFilePrinter.Builder<Builder> {

        public Builder(String filePath) {
            super(filePath);
        }

        @Override
        public BaseFilePrinter build() {
            return new StreamPrinter(this);
        }
    }

}
