package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.ServiceComponent;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcServiceRegistry;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcClientInfo;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcServer;

/**
 * 跨进程客户端
 */
public interface IpcClient extends ServiceComponent {

	/**
	 * 添加跨进程服务管家
	 * 
	 * @param serviceKeeper 跨进程服务管家
	 */
	void addServiceKeeper(IpcServiceRegistry serviceKeeper);

	/**
	 * 移除跨进程服务管家
	 * 
	 * @param serviceKeeper 跨进程服务管家
	 */
	void removeServiceKeeper(IpcServiceRegistry serviceKeeper);

	/**
	 * 获取服务端接口实现
	 *
	 * @return 服务端接口实现
	 */
	@Nullable
	IpcServer getIpcServer();

	/**
	 * 获取客户端信息
	 *
	 * @return 客户端信息
	 */
	@NonNull
	IpcClientInfo getClientInfo();
}
