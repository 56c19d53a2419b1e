/*
 * Rebuilds length-prefixed packets from the socket input stream and hands each complete packet to
 * the dispatcher. Each onLoop reads one chunk of up to readPackageBytesLength bytes and passes it
 * to readCache. readCache fills a fixed-size header buffer, asks the header protocol for the body
 * length, then fills a body buffer of that size. Both buffers persist across loops, so one packet
 * may span several reads. Bodies above the size limit are counted in throwByteRemain and skipped
 * across later reads. Read errors are reported and drop the partial packet; socket errors also
 * report a dead channel and end the loop.
 */
package com.mi.milink.core.connection.io;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.ICoreReaderDispatcher;
import com.mi.milink.core.connection.IReaderProtocol;
import com.mi.milink.core.exception.BodyOverException;
import com.mi.milink.core.exception.ChannelException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.log.MiLinkLog;

import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CoreReceiver extends BaseCoreReceiver {

    private final static String TAG = "CoreReceiver";
    private ByteBuffer bfHead;
    private ByteBuffer bfBody;
    /**
     * Bytes still to discard from an oversized packet; onLoop takes them off the start of the
     * following reads before parsing resumes.
     */
    private int throwByteRemain = 0;
    /**
     * Set when a new header begins, so readComplete and readFail receive the time measured from
     * the first header byte.
     */
    private long timeStart = SystemClock.elapsedRealtime();

    public CoreReceiver(int connectCount, @NonNull BaseCoreConnection connection, InputStream inputStream,
                        CoreConnectionOptions options, ICoreReaderDispatcher dispatcher) {
        super(connectCount, connection, inputStream, options, dispatcher);
    }

    /**
     * Nulling both buffers is what makes the next readCache start a new header.
     */
    private void clearCache() {
        if (bfHead != null) {
            ((Buffer) bfHead).clear();
            bfHead = null;
        }
        if (bfBody != null) {
            ((Buffer) bfBody).clear();
            bfBody = null;
        }
    }


    /**
     * 读取缓存字节
     *
     * @param cacheBuff 缓存字节数组
     * @param start     开始位置
     * @param end       结束位置
     * @throws Exception
     */
    private void readCache(@NonNull final byte[] cacheBuff, final int start, final int end) throws Exception {

        // Works on the inclusive range start..end and recurses on whatever is left after each
        // header or body step; an empty range ends the recursion. Example with a header length of
        // 8 and a 20-byte chunk (0..19): the header takes bytes 0..7 and a body length of 10
        // allocates the body. The next call fills the body from 8..17 and dispatches it. The last
        // call puts bytes 18..19 into a fresh header and stops.
        if (start > end) {
            return;
        }

        int index = start;
        final int remain = end - start + 1;

        if (bfBody == null) {
            if (bfHead == null) {
                timeStart = SystemClock.elapsedRealtime();
                // 分配头部缓存的大小
                bfHead = ByteBuffer.allocate(headerProtocol.getHeaderLength());
            }
            // 剩余容量
            final int make = bfHead.remaining();
            if (remain < make) {
                // 不足以填满头部，先放入头包缓存中
                bfHead.put(cacheBuff, index, remain);
                index = end + 1;
            } else {
                // 读取起始位置 +读取剩余头字节长度
                bfHead.put(cacheBuff, index, make);
                index = index + make;

                ((Buffer) bfHead).flip();

                final byte[] headData = bfHead.array();
                final int bodyLength = headerProtocol.getBodyLength(headData);
                if (bodyLength < 0) {
                    throw new CoreException(-1001, "bodyLength < 0 is error");
                }

                // With maxReadDataMB of 1 the limit is 1,048,576 bytes; a larger body is not
                // buffered.
                if (bodyLength <= maxReadDataMB * 1024 * 1024) {
                    bfBody = ByteBuffer.allocate(bodyLength);
                } else {
                    clearCache();

                    // Example: a 2,000,000-byte body with 12 bytes left in this chunk leaves
                    // throwByteRemain at 1,999,988 for onLoop to skip from later reads.
                    throwByteRemain = bodyLength;
                    if (dispatcher != null && connection != null) {
                        String seqId = headerProtocol.getSeqId(headData, null);
                        dispatcher.readFail(connection, seqId
                                , new BodyOverException(-1001, "Body size over max read size " + maxReadDataMB + "MB.")
                                , index, end);
                    }

                    final int thisRemain = end - index + 1;
                    if (thisRemain >= throwByteRemain) {
                        // cache inough
                        index += throwByteRemain;
                        throwByteRemain = 0;
                    } else {
                        // cache not inough, need read from inputstream
                        throwByteRemain -= thisRemain;
                        index = end + 1;
                    }
                }
            }
        } else {
            final int make = bfBody.remaining();
            if (remain >= make) {
                bfBody.put(cacheBuff, index, make);
                index = index + make; // startIndex + make - 1 + 1
                if (dispatcher != null && connection != null) {
                    // 获取到的数据包组装完成
                    ((Buffer) bfBody).flip();
                    // The header buffer is still held here because clearCache runs only after
                    // dispatch. The whole backing arrays are passed, and they have exactly the
                    // header and body lengths.
                    final byte[] headData = bfHead.array();
                    final byte[] bodyData = bfBody.array();
                    String seqId = headerProtocol.getSeqId(headData, bodyData);
                    dispatcher.readComplete(connection, seqId, headData, bodyData, timeStart, SystemClock.elapsedRealtime());
                }
                // ******************
                // data package complete, reset header cache
                // ******************
                clearCache();
            } else {
                bfBody.put(cacheBuff, index, remain);
                index = end + 1;
            }
        }

        readCache(cacheBuff, index, end);
    }

    @Override
    public void onLoop() throws Exception {
        try {
            final byte[] tmpBuff = new byte[readPackageBytesLength];
            int cacheBytes = inputStream.read(tmpBuff);
            // End of stream becomes a SocketException so it takes the channel-dead path in the
            // catch below.
            if (cacheBytes == -1) {
                throw new SocketException("Socket End-of-stream.");
            }
            if (cacheBytes == 0) {
                return;
            }
            if (throwByteRemain >= cacheBytes) {
                // 本次读取的数据全部属于需丢弃的超限包
                throwByteRemain -= cacheBytes;
            } else {
                // Parsing resumes right after the last discarded byte, which lies inside this
                // chunk.
                final int start = throwByteRemain;
                throwByteRemain = 0;
                readCache(tmpBuff, start, cacheBytes - 1);
            }
        } catch (final Exception e) {
            if (dispatcher != null && connection != null) {
                // 通知异常
                String seqId = headerProtocol.getSeqId(bfHead != null ? bfHead.array() : null, bfBody != null ? bfBody.array() : null);
                dispatcher.readFail(connection, seqId, e, timeStart, SystemClock.elapsedRealtime());
            }
            throwByteRemain = 0;
            clearCache();
            // 日志
            MiLinkLog.get(id).e(TAG, "read error:" + e);
            // 当异常为socket超时或连接异常时需要抛出去 中断这次receiver
            if (e instanceof SocketException
                    || e instanceof SocketTimeoutException) {
                if (dispatcher != null && connection != null) {
                    // 通知管道异常
                    dispatcher.readChannelDead(connection, new ChannelException(-1017, e.getMessage()));
                }
                // Rethrowing ends the loop in BaseLoopThread.run, which then calls onShutdown to
                // close the stream.
                throw e;
            }
        }
    }

    @Override
    public void onShutdown() throws Exception {
        super.onShutdown();
        clearCache();
    }
}
