/*
 * Holds the checked reading settings that socket receiver threads share: the connection, its input
 * stream, the dispatcher to report to, the header protocol and the read limits. The constructor
 * names the thread after the connect count and rejects missing or non-positive settings. Shutdown
 * closes the input stream once the loop has ended.
 */
package com.mi.milink.core.connection.io;

import androidx.annotation.NonNull;

import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.connection.CoreConnectionOptions;
import com.mi.milink.core.connection.ICoreReaderDispatcher;
import com.mi.milink.core.connection.IReaderProtocol;

import java.io.InputStream;

public class BaseCoreReceiver extends BaseLoopThread {
    public final BaseCoreConnection connection;
    public final InputStream inputStream;
    public final ICoreReaderDispatcher dispatcher;
    public final IReaderProtocol headerProtocol;
    public final int readPackageBytesLength;
    public final int maxReadDataMB;
    public final int id;


    /**
     * The header protocol comes from options, so a null options also ends in the "set
     * ReaderProtocol" exception, and the later options calls never see null.
     */
    public BaseCoreReceiver(int connectCount, @NonNull BaseCoreConnection connection, InputStream inputStream,
                            CoreConnectionOptions options, ICoreReaderDispatcher dispatcher) {
        super("core-receiver-" + connectCount);
        this.connection = connection;
        this.id = (options == null ? 0 : options.getId());
        this.inputStream = inputStream;
        this.dispatcher = dispatcher;
        this.headerProtocol = (options == null ? null : options.getReaderProtocol());
        if (this.headerProtocol == null) {
            throw new RuntimeException("Please set ReaderProtocol first.");
        }
        if (this.headerProtocol.getHeaderLength() <= 0) {
            throw new RuntimeException("Please set headerLength>0");
        }
        this.readPackageBytesLength = options.getReadPackageBytes();
        if (this.readPackageBytesLength <= 0) {
            throw new RuntimeException("Please set readPackageBytesLength>0");
        }
        this.maxReadDataMB = options.getMaxReadDataMB();
        if (this.maxReadDataMB <= 0) {
            throw new RuntimeException("Please set maxReadDataMB > 0");
        }
    }


    /**
     * Left empty here; CoreReceiver overrides it with the actual read step.
     */
    @Override
    public void onLoop() throws Exception {

    }

    @Override
    public void onShutdown() throws Exception {
        super.onShutdown();
        // This runs on the loop thread after run has left its loop, so the stream is closed only
        // once reading has stopped.
        if (inputStream != null) {
            inputStream.close();
        }
    }
}
