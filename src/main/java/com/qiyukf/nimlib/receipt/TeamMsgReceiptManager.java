/*
 * Batches team-message read receipts, removes duplicates, sends them to the server and then
 * answers every transaction waiting on them. sendReceipt queues one message on a BatchSender
 * subclass, and flush passes straight through to it. sendReceipts relies on the shared
 * TeamMsgReceiptCache: it marks messages pending, looks up waiting transactions by message uuid,
 * and clears pending entries once the server's reply settles them. Server results also update
 * stored receipt flags through MessageDao.
 */
package com.qiyukf.nimlib.receipt;

import android.util.Pair;

import com.qiyukf.nimlib.protocol.RequestDispatcher;
import com.qiyukf.nimlib.protocol.request.team.TeamMsgReceiptRequest;
import com.qiyukf.nimlib.protocol.response.Message2;
import com.qiyukf.nimlib.protocol.response.team.TeamMsgReceiptResponse;
import com.qiyukf.nimlib.protocol.task.RequestTask;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.IMMessageImpl;
import com.qiyukf.nimlib.session.MessageDao;
import com.qiyukf.nimlib.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TeamMsgReceiptManager {

    private ReceiptSender receiptSender;

    public TeamMsgReceiptManager() {
        receiptSender = new ReceiptSender();
    }

    public static TeamMsgReceiptManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Wraps the message in a one-element list because enqueue takes a list.
     */
    public final void sendReceipt(IMMessage message) {
        List<IMMessage> messages = new ArrayList<>(1);
        messages.add(message);
        receiptSender.enqueue(messages);
    }

    public final void flush() {
        receiptSender.flush();
    }

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, and Java class
     * initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        static final TeamMsgReceiptManager INSTANCE = new TeamMsgReceiptManager();
    }

    private final class ReceiptSender extends com.qiyukf.nimlib.scheduler.batch.BatchSender<IMMessage> {
        private ReceiptSender() {
            super(500, "NIM_TEAM_MSG_RECEIPT_SENDER", 50);
        }

        /**
         * Handles one batch. Only the messages returned by markPending are sent, as (session id,
         * server id) pairs. If none remain, every transaction waiting on a uuid of the input batch
         * is answered with 200 and no request goes out. Otherwise a single TeamMsgReceiptRequest
         * covers the batch, and its response decides the replies.
         */
        @Override
        public final void sendReceipts(final List<IMMessage> receipts) {
            // skip messages whose uuid was already seen
            List<IMMessage> distinct = new ArrayList<>(receipts.size());
            // Keeps the first message for each uuid, so a batch with uuids a, a, b yields distinct
            // = [a, b].
            Set<String> uuids = new HashSet<>(receipts.size());
            for (IMMessage msg : receipts) {
                if (uuids.contains(msg.getUuid())) {
                    continue;
                }
                uuids.add(msg.getUuid());
                distinct.add(msg);
            }

            final List<IMMessage> messages = TeamMsgReceiptCache.InstanceHolder.INSTANCE.markPending(distinct);
            List<Pair<String, Long>> messageServerPairs = toSessionServerPairs(messages);
            // Having nothing to send still counts as success for the waiting callers. This branch
            // walks the raw receipts, so a duplicated uuid has its transactions looked up once per
            // occurrence.
            if (messageServerPairs == null || messageServerPairs.isEmpty()) {
                if (receipts != null) {
                    com.qiyukf.nimlib.log.impl.core.NimLog.trace();
                }
                if (receipts != null) {
                    for (IMMessage msg : receipts) {
                        List<Transaction> routers = TeamMsgReceiptCache.InstanceHolder.INSTANCE.getTransactions(msg.getUuid());
                        if (routers != null) {
                            for (Transaction router : routers) {
                                // Null entries in a transaction list are logged and skipped, not
                                // answered.
                                if (router == null) {
                                    com.qiyukf.nimlib.log.impl.core.NimLog.trace();
                                    continue;
                                }
                                router.setResult(200).reply();
                            }
                        }
                    }
                }
                return;
            }

            com.qiyukf.nimlib.log.impl.core.NimLog.trace();
            TeamMsgReceiptRequest request = new TeamMsgReceiptRequest(messageServerPairs);
            RequestDispatcher.getInstance().dispatch(new RequestTask(request) {
                @Override
                public final void onResponse(Message2 response) {
                    if (response.isSuccess()) {
                        // Starts with every sent uuid. Uuids echoed back in the response are
                        // removed, and the rest are written through MessageDao.updateReceiptFlag.
                        // Example: sending a, b and c with response {b} gives removes = [b], flags
                        // a and c in memory, and updates a and c.
                        Set<String> failed = new HashSet<>(messages.size());
                        for (IMMessage msg : messages) {
                            failed.add(msg.getUuid());
                        }
                        TeamMsgReceiptResponse responseR = (TeamMsgReceiptResponse) response;
                        Set<String> patch = responseR.getUuids();
                        List<IMMessage> removes = null;
                        // With no uuid set in the response, removes stays null, every sent uuid
                        // goes to the flag update, and no in-memory flag is set.
                        if (patch != null) {
                            removes = new ArrayList<>(patch.size());
                            for (IMMessage msg : messages) {
                                if (patch.contains(msg.getUuid())) {
                                    removes.add(msg);
                                    failed.remove(msg.getUuid());
                                } else if (msg instanceof IMMessageImpl) {
                                    ((IMMessageImpl) msg).setReceiptFlag(true);
                                }
                            }
                        }
                        List<String> synchronizes = new ArrayList<>(failed);
                        MessageDao.updateReceiptFlag(synchronizes);
                        TeamMsgReceiptCache.InstanceHolder.INSTANCE.clearPending(removes);
                        // Every uuid in distinct is answered, including uuids that markPending did
                        // not return.
                        if (distinct != null) {
                            com.qiyukf.nimlib.log.impl.core.NimLog.trace();
                        }
                        if (distinct != null) {
                            for (IMMessage msg : distinct) {
                                List<Transaction> routers = TeamMsgReceiptCache.InstanceHolder.INSTANCE.getTransactions(msg.getUuid());
                                if (routers != null) {
                                    for (Transaction router : routers) {
                                        if (router == null) {
                                            com.qiyukf.nimlib.log.impl.core.NimLog.trace();
                                            continue;
                                        }
                                        router.setResult(200).reply();
                                    }
                                }
                            }
                        }
                    } else {
                        int errorCode = response.getResCode();
                        // Error 414 leaves the pending marks in place, and any other error clears
                        // them for all sent messages. In both cases each waiting transaction
                        // receives the server's result code.
                        if (errorCode != 414) {
                            TeamMsgReceiptCache.InstanceHolder.INSTANCE.clearPending(messages);
                        }
                        if (distinct != null) {
                            com.qiyukf.nimlib.log.impl.core.NimLog.trace();
                        }
                        if (distinct != null) {
                            for (IMMessage msg : distinct) {
                                List<Transaction> routers = TeamMsgReceiptCache.InstanceHolder.INSTANCE.getTransactions(msg.getUuid());
                                if (routers != null) {
                                    for (Transaction router : routers) {
                                        if (router == null) {
                                            com.qiyukf.nimlib.log.impl.core.NimLog.trace();
                                            continue;
                                        }
                                        router.setResult(response.getResCode()).reply();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Each message must be an IMMessageImpl or the cast throws. A null list yields null and an
         * empty list yields an empty one; the caller treats both as nothing to send.
         */
        private static List<Pair<String, Long>> toSessionServerPairs(List<IMMessage> messages) {
            List<Pair<String, Long>> list = null;
            if (messages != null) {
                list = new ArrayList<>(messages.size());
                for (IMMessage message : messages) {
                    IMMessageImpl msg = (IMMessageImpl) message;
                    list.add(new Pair<>(msg.getSessionId(), msg.getServerId()));
                }
            }
            return list;
        }
    }
}
