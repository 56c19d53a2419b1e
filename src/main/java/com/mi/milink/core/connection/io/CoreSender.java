/*
 * Writes queued calls to the socket output stream on its own thread. send enqueues on an unbounded
 * queue from any thread. Each onLoop blocks for the next call, converts its request to bytes with
 * the request's converter or else the client's, checks the size limit, writes and flushes, then
 * reports writeComplete or writeFail to the dispatcher. A failed check fails only that call and
 * the loop moves on. A socket error also reports a dead channel and ends the loop.
 */
package com.mi.milink.core.connection.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.Request;
import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.ICoreWriterDispatcher;
import com.mi.milink.core.connection.IRequestDataConverter;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.ChannelException;
import com.mi.milink.core.exception.RequestParamException;
import com.mi.milink.log.MiLinkLog;

import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.LinkedBlockingQueue;

public class CoreSender extends BaseLoopThread {

    private final static String TAG = "CoreSender";
    private final BaseCoreConnection connection;
    private final OutputStream outputStream;
    private final ICoreWriterDispatcher dispatcher;
    /**
     * Unbounded, so send never blocks; send fills it and each onLoop drains one call.
     */
    private final LinkedBlockingQueue<RealLinkCall> sendQueue = new LinkedBlockingQueue<>();
    private final int maxWriteDataMB;
    private final int id;

    public CoreSender(int connectCount, @NonNull BaseCoreConnection connection, OutputStream outputStream,
                      CoreConnectionOptions options, ICoreWriterDispatcher dispatcher) {
        super("core-sender-" + connectCount);
        this.connection = connection;
        this.id = (options == null ? 0 : options.getId());
        this.outputStream = outputStream;
        this.dispatcher = dispatcher;
        // Without options the limit defaults to 5 MB, that is 5,242,880 bytes.
        this.maxWriteDataMB = (options == null ? 5 : options.getMaxWriteDataMB());
        if (this.maxWriteDataMB <= 0) {
            throw new RuntimeException("Please set maxWriteDataMB > 0");
        }
    }


    /**
     * 发送数据，IO操作
     */
    @Override
    public void onLoop() throws Exception {
        RealLinkCall callTask = null;
        try {
            // Blocks until a call arrives. The interrupt from stop makes take throw
            // InterruptedException, which the catch logs; the loop then exits because stop has
            // already set the stopped flag.
            callTask = sendQueue.take();
            if (callTask == null) {
                return;
            }
            Request request = callTask.request();
            if (request.getRequestData() == null) {
                if (dispatcher != null && connection != null) {
                    // 通知错误
                    dispatcher.writeFail(connection, callTask, new RequestParamException(-1007, "requestData is null"));
                }
                return;
            }


            // 请求数据转换为字节数组的自定义接口
            IRequestDataConverter requestDataConverter = request.getRequestDataConverter();
            IRequestDataConverter clientRequestDataConvertor = callTask.client().getRequestDataConverter();
            // 优先使用请求Request设置的DataConverter对象，没有时使用Client设置的DataConvertor对象
            if (requestDataConverter == null) {
                requestDataConverter = clientRequestDataConvertor;
            }
            // 如果Request和Client的都没有设置DataConverter，则报错
            if (requestDataConverter == null) {
                if (dispatcher != null && connection != null) {
                    // 通知错误
                    dispatcher.writeFail(connection, callTask, new RequestParamException(-1007, "please set RequestDataConverter."));
                }
                return;
            }

            final byte[] sendData = requestDataConverter.convert(callTask);
            if (sendData == null) {
                if (dispatcher != null && connection != null) {
                    // 通知错误
                    dispatcher.writeFail(connection, callTask, new RequestParamException(-1007, "sendData is null"));
                }
                return;
            }
            // A payload exactly at the limit is still sent; only larger ones fail.
            if (sendData.length > maxWriteDataMB * 1024 * 1024) {
                if (dispatcher != null && connection != null) {
                    // 通知错误
                    dispatcher.writeFail(connection, callTask, new RequestParamException(-1007, "sendData is too large,>" + maxWriteDataMB + "MB"));
                }
                return;
            }

            // writeComplete is reported after the flush, and it is still reported when no output
            // stream was given.
            if (outputStream != null) {
                outputStream.write(sendData);
                outputStream.flush();
            }

            if (dispatcher != null) {
                dispatcher.writeComplete(connection, callTask);
            }
        } catch (final Throwable e) {
            if (callTask != null) {
                if (dispatcher != null && connection != null) {
                    dispatcher.writeFail(connection, callTask, e);
                }
            }
            MiLinkLog.get(id).e(TAG, "write error:%s", e.toString());

            // Other errors, such as one thrown by a converter, fail only the current call, and the
            // loop continues with the next one.
            if (e instanceof SocketException
                    || e instanceof SocketTimeoutException) {
                if (dispatcher != null && connection != null) {
                    dispatcher.writeChannelDead(connection, new ChannelException(-1017, e.getMessage()));
                }
                throw e;
            }
        }
    }


    @Override
    public void onShutdown() throws Exception {
        super.onShutdown();
        if (outputStream != null) {
            outputStream.close();
        }
        // Calls still queued are dropped here without any dispatcher callback.
        sendQueue.clear();
    }

    /**
     * 发送数据
     *
     * @param callTask
     */
    public void send(@Nullable RealLinkCall callTask) {
        // The null check keeps null out of the queue, since LinkedBlockingQueue rejects null with
        // an exception.
        if (callTask == null) {
            return;
        }
        sendQueue.offer(callTask);
    }

}
