/*
 * Binds AbstractIpcService to the IpcLockId key and to the IpcKeeperContract type; it adds no
 * behaviour of its own.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.proxy;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.service.AbstractIpcService;

/**
 * 跨进程调用，代理
 */
public class IpcKeeperProxy extends AbstractIpcService<IpcLockId> implements IpcKeeperContract {
	private static final String className = "c";

	/**
	 * The lock id is handed to the base class unchanged.
	 */
	public IpcKeeperProxy(@NonNull IpcLockId lockId) {
		super(lockId);
	}
}
