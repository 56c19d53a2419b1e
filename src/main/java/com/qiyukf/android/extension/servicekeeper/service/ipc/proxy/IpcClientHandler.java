/*
 * Connects the IpcLockId key type and the IpcKeeperContract service type to IpcServiceManager,
 * which is given the IpcClient it works through; it adds no logic of its own.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.proxy;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.client.IpcClient;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcServiceManager;

/**
 * ServiceKeeper的Handler
 */
public class IpcClientHandler extends IpcServiceManager<IpcLockId, IpcKeeperContract>
		implements IpcKeeperApi {
	private static final String className = "d";

	/**
	 * Passes the client straight to IpcServiceManager.
	 */
	public IpcClientHandler(@NonNull IpcClient client) {
		super(client);
	}
}
