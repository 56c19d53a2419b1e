/*
 * Identifier for a cross-process lock that is tied to IpcClientHandler through its generic type
 * and reports a fixed lock type so it can be told apart from other UniqueId kinds.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.proxy;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.uniqueid.ServiceKeeperLockType;
import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueId;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcLockProvider;

/**
 * 跨进程锁的唯一Id
 */
public final class IpcLockId extends UniqueId<IpcClientHandler> implements IpcLockProvider<IpcClientHandler> {

	/**
	 * Leaves the identifier value to the UniqueId no-argument constructor.
	 */
	public IpcLockId() {
		super();
	}

	/**
	 * Uses the given string as the identifier.
	 */
	public IpcLockId(@NonNull String uniqueId) {
		super(uniqueId);
	}

	/**
	 * Always returns IPC_LOCK_UNIQUE_ID, whatever the identifier value.
	 */
	@Override
	public ServiceKeeperLockType getLockType() {
		return ServiceKeeperLockType.IPC_LOCK_UNIQUE_ID;
	}
}
