/*
 * Builds responses for packets in the multi-process setup: it uses the IPC registrar, sends
 * qualifying packets to another process as envelopes, and posts listener callbacks to a Handler
 * for the SDK context instead of the scheduler.
 */
package com.qiyukf.nimlib.codec;

import com.qiyukf.nimlib.SdkEnvironment;
import com.qiyukf.nimlib.biz.response.Message2;
import com.qiyukf.nimlib.ipc.IpcMessenger;
import com.qiyukf.nimlib.ipc.transfer.IpcTransfer;
import com.qiyukf.nimlib.push.packet.PacketHeader;
import com.qiyukf.nimlib.push.packet.marshal.PacketBody;
import com.qiyukf.nimlib.thread.executor.Scheduler;

public final class IpcPacketHandler extends PacketHandler {

    public IpcPacketHandler(Scheduler scheduler) {
        super(RegistrarBase.create(true), scheduler, null);
    }

    @Override
    protected final boolean isAsync() {
        return true;
    }

    @Override
    protected final void deliver(PacketHeader packet, PacketBody body, int flags) {
        // A reply packet is processed only when a SenderBase is registered for its group/module
        // key; otherwise it is dropped.
        if (responseRegistry.getListener(packet) == null) {
            return;
        }

        super.deliver(packet, body, flags);
    }

    @Override
    protected final Message2 createResponse(PacketHeader packet, PacketBody body) {
        // There is no NoopResponse fallback here, so an unregistered packet gives null and
        // processPacket stops, although the packet may still be forwarded below.
        Message2 response = responseRegistry.createResponse(packet);
        if (SdkEnvironment.isForwardAll() || ((IpcRegistrar) responseRegistry).shouldIpc(packet)) {
            Message2.Envelope envelope = new Message2.Envelope();
            envelope.packet = packet;
            envelope.body = body;
            if (IpcTransfer.needsTransfer(packet, body)) {
                // The value returned by store replaces the envelope flags only for packets that
                // need a transfer.
                envelope.flags = IpcTransfer.getInstance().store(packet);
            }
            IpcMessenger.send(envelope);
        }

        return response;
    }

}
