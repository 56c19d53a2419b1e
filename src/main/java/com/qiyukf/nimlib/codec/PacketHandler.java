/*
 * Turns a received packet into a Message2 response, builds and locally re-processes an optional
 * reply, then schedules listener notification. dispatch and deliver both enter processPacket.
 * createResponse picks the response, respond builds the reply, and scheduleResponse queues
 * notifyResponse either on the scheduler or, when isAsync is true, on a Handler. The registry is
 * shared with subclasses and gives the response type, timeout and SenderBase for each group/module
 * key.
 */
package com.qiyukf.nimlib.codec;

import com.qiyukf.nimlib.NimSdk;
import com.qiyukf.nimlib.biz.response.Message2;
import com.qiyukf.nimlib.log.appender.BaseLog;
import com.qiyukf.nimlib.push.packet.PacketHeader;
import com.qiyukf.nimlib.push.packet.marshal.PacketBody;
import com.qiyukf.nimlib.thread.executor.HandlerProvider;
import com.qiyukf.nimlib.thread.executor.Scheduler;

import java.util.Objects;

/**
 * 接收到Packet之后的后续处理流程
 */
public class PacketHandler {

    /**
    * 接口监听器实例
    */
    private PacketListener listener;

    private Scheduler scheduler;
    protected RegistrarBase responseRegistry;

    public PacketHandler(RegistrarBase responseRegistry, Scheduler scheduler, PacketListener listener) {
        this.scheduler = scheduler;
        this.listener = listener;
        this.responseRegistry = responseRegistry;
    }

    /**
     * Fallback response whose respond returns null, so no reply is built, but the packet still
     * reaches the notification step.
     */
    public final static class NoopResponse extends Message2 {

        @Override
        public final PacketBody respond(PacketBody requestBody) throws Exception {
            return null;
        }
    }

    private void processPacket(final PacketHeader packet, PacketBody body, final int flags) {
        final Message2 response = createResponse(packet, body);
        if (response == null) {
            return;
        }

        response.setPacket(packet);
        response.setFlags(flags);

        // 只有需要回复且带有包体时才生成回复包
        boolean shouldRespond = response.needsResponse() && body != null;
        boolean success = true;
        boolean hasReply = false;
        PacketHeader replyPacket = null;
        PacketBody replyBody = null;
        if (shouldRespond) {
            try {
                // Any exception from respond sets success to false, which also skips scheduling
                // the response.
                replyBody = response.respond(body);
                hasReply = replyBody != null;
                if (hasReply) {
                    replyPacket = new PacketHeader();
                    replyBody.fillHeader(replyPacket);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                success = false;
            }
        }

        if (success) {
            if (hasReply) {
                // The reply takes the incoming serial id so it can be matched to the request, then
                // goes back through deliver and is handled like any received packet.
                replyPacket.setSerialId(packet.getSerialId());
                deliver(replyPacket, replyBody, flags);
            }

            "handle packet: ".concat(String.valueOf(packet));
            BaseLog.info("core");
            scheduleResponse(response);
        }
    }

    /**
     * Subclasses return true to post notifications on a Handler instead of using the scheduler
     * with the registry timeout.
     */
    protected boolean isAsync() {
        return false;
    }

    public final void dispatch(Message2.Envelope envelope) {
        processPacket(envelope.packet, envelope.body, envelope.flags);
    }

    protected void deliver(PacketHeader packet, PacketBody body, int flags) {
        processPacket(packet, body, flags);
    }

    /**
     * Returns NoopResponse for keys with no registered type, so even unregistered packets get
     * their pre- and post-handle calls.
     */
    protected Message2 createResponse(PacketHeader packet, PacketBody body) {
        Message2 response = responseRegistry.createResponse(packet);
        if (response == null) {
            return new NoopResponse();
        }

        return response;
    }

    private void scheduleResponse(final Message2 message) {
        try {
            Runnable command = new Runnable() {
                @Override
                public void run() {
                    notifyResponse(message);
                }
            };

            if (isAsync()) {
                HandlerProvider.getHandler(NimSdk.getContext()).post(command);
            } else {
                // The timeout comes from the registry's "module#timeout" entry for the packet's
                // key; keys registered without a timeout read as 0.
                scheduler.schedule(command, responseRegistry.getTimeout(message.getPacket()));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throwable.toString();
            Objects.toString(message.getPacket());
            BaseLog.print("core");
        }
    }
    
    /**
    * Message2被调度后通知正式响应，将依次调用监听器的onPreHandle()、onMessage()、onPostHandle()方法
    * @param message 待处理的Message2实例
    */
    private void notifyResponse(Message2 message) {
        // The SenderBase is looked up again at notification time, using the same key as
        // registration.
        SenderBase senderListener = responseRegistry.getListener(message.getPacket());
        try {
            if (listener != null) {
                listener.onPreHandle(message);
            }
        } catch (Throwable e) {
            e.toString();
            Objects.toString(message.getPacket());
            BaseLog.print("core");
        }
        // Each of the three calls has its own try block, so a failing pre-handle or onMessage
        // still lets the later steps run.
        if (senderListener != null) {
            try {
                Objects.toString(message.getPacket());
                BaseLog.logUi();
                senderListener.onMessage(message);
            } catch (Throwable e) {
                e.printStackTrace();
                e.toString();
                Objects.toString(message.getPacket());
                BaseLog.print("core");
            }
        }
        try {
            if (listener != null) {
                listener.onPostHandle(message);
            }
        } catch (Throwable e) {
            e.toString();
            Objects.toString(message.getPacket());
            BaseLog.print("core");
        }
    }

}
