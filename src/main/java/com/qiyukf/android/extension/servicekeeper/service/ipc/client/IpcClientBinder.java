/*
 * Binds to the cross-process Android service, hands the server a wrapper around this client's own
 * receiving binder, and routes packs the server pushes back to the registered service registries.
 * attach() calls bindService, which builds a fresh ClientBinderWrapper before binding.
 * onServiceConnected turns the binder into an IpcServer, notifies listeners and calls attach; the
 * server's callback then sets ready and calls onIpcClientReady on each listener still reachable.
 * On disconnect the client detaches, drops the server and wrapper, and binds again, while destroy
 * detaches, unbinds and clears the registries.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.log.ExtensionLog;
import com.qiyukf.android.extension.servicekeeper.service.ipc.listener.IpcClientListener;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcServiceRegistry;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.emit.EmitIpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.ClientBinderWrapper;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcClient.IpcClientStub;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcClientInfo;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcFunc.IpcFuncStub;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcPack;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcServer;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcServer.IpcServerStub;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.android.extension.util.ExtensionObjects;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 实现跨进程通信客户端
 */
public class IpcClientBinder implements IpcClient {

	/**
	 * Prefix used in the tags of several error log messages.
	 */
	private static final String className = "b";

	/** 客户端信息 */
	@NonNull
	private IpcClientInfo clientInfo;

	/** 与服务端通信接口实现 */
	@Nullable
	private IpcServer ipcServer;

	private Context context;

	private boolean connected;
	/**
	 * 是否已完成客户端注册：当且仅当收到服务端的回调之后，才表示客户端注册成功
	 */
	private boolean ready;

	/**
	 * Rebuilt by every bindService and set to null by detachServer; onServiceConnected requires it
	 * to be present.
	 */
	@Nullable
	private ClientBinderWrapper binderWrapper;

	/**
	 * Created lazily by addListener; entries are weak, so registering here does not keep a
	 * listener alive, and cleared entries are skipped when notifying.
	 */
	@Nullable
	private Set<WeakReference<IpcClientListener>> listeners;

	/**
	 * Insertion ordered, so deliverPack searches the registries in the order they were added.
	 */
	private Set<IpcServiceRegistry> serviceKeepers = new LinkedHashSet<>();

	/** 接收服务端下发数据的客户端Binder */
	private final IBinder clientBinder = new IpcClientStub() {

		@Override
		public void deliverPack(String type, IpcPack p) throws RemoteException {
			// The type is used as the target service's uniqueId; every registry whose service
			// under that id is an EmitIpcService receives the pack, so two such registries both
			// get it.
			ExtensionLog.info("[IPCClientBinder]clientBinder, onReceive, type: " + type + ", p: " + p + ", pid: " +
					Process.myPid());
			// With no registries the pack is dropped without logging an error.
			if (CollectionUtils.isEmpty(serviceKeepers)) {
				return;
			}
			boolean isFound = false;
			for (IpcServiceRegistry bsk : serviceKeepers) {
				IpcService bs = bsk.findByUniqueId(type);
				if (bs instanceof EmitIpcService) {
					((EmitIpcService) bs).send(p);
					isFound = true;
				}
			}
			// The error is logged only when no registry held a matching EmitIpcService.
			if (!isFound) {
				ExtensionLog.error("[IPCClientBinder]binder.onReceive, the " + "service uniqueId[" + type + "] not " +
						"found !, bindServiceKeepers.size: " + serviceKeepers.size());
			}
		}
	};

	/**
	 * 创建service链接对象
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			connected = true;
			// Registration with the newly connected server is unconfirmed until the attach
			// callback runs.
			ready = false;
			ipcServer = IpcServerStub.asInterface(binder);
			ExtensionLog.info("[IPCClientBinder]serviceConnection.onServiceConnected, ipcServer: " + ipcServer);
			// The wrapper carries the client binder that the server pushes packs to, so a
			// connection without one is rejected by throwing.
			if (binderWrapper == null) {
				throw new IllegalArgumentException("[" + className + "]serviceConnection.onServiceConnected, " + "binderWrapper" +
						" is null !");
			}

			// Listeners are notified of the connection before attach is sent, so this happens
			// while ready is still false.
			notifyConnected();

			try {
				if (ipcServer != null) {
					// The IpcFuncStub is the server's callback; only its run sets ready to true
					// and calls onIpcClientReady on listeners whose references are still alive.
					ipcServer.attach(clientInfo, binderWrapper,
							new IpcFuncStub() {

								@Override
								public void run() throws RemoteException {
									ready = true;
									if (!CollectionUtils.isEmpty(listeners)) {
										for (WeakReference<IpcClientListener> wCl : listeners) {
											if (wCl == null) {
												continue;
											}
											IpcClientListener cl = wCl.get();
											if (cl != null) {
												cl.onIpcClientReady();
											}
										}
									}
								}
							});
				}
			} catch (RemoteException e) {
				ExtensionLog.error("[" + className + "]serviceConnection.onServiceConnected error: ", e);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			ExtensionLog.info("[IPCClientBinder]serviceConnection, onServiceDisconnected, name: " + name);
			connected = false;
			ready = false;
			// With no wrapper present, neither detach nor reconnect is attempted.
			if (binderWrapper == null) {
				ExtensionLog.error("[" + className + "]serviceConnection.onServiceDisconnected, binderWrapper is " +
						"null !");
				return;
			}

			try {
				// detachServer clears the server and wrapper even when the remote call fails, so
				// reconnect2 starts from a new wrapper built by bindService.
				detachServer(); // 断开旧连接
			} catch (Throwable e) {
				ExtensionLog.error("[" + className + "]serviceConnection.onServiceDisconnected detach error: ", e);
			}
			reconnect2(); // 重连
		}
	};

	/**
	 * 客户端主动停止
	 */
	private void detachServer() throws RemoteException {
		// Does nothing when either reference is missing, so a second call, such as destroy after a
		// disconnect, has no effect.
		if (ipcServer == null || binderWrapper == null) {
			return;
		}
		ExtensionLog.info("[IPCClientBinder]detach...");
		connected = false;
		try {
			ipcServer.detach(clientInfo, binderWrapper, new IpcFuncStub() {

				@Override
				public void run() throws RemoteException {
					ready = true;
					if (!CollectionUtils.isEmpty(listeners)) {
						for (WeakReference<IpcClientListener> wCl : listeners) {
							if (wCl == null) {
								continue;
							}
							wCl.get();
						}
					}
				}
			});
		} catch (Throwable e) {
			ExtensionLog.error("[IPCClientBinder]detach, ipcServer.detach error: ", e);
		} finally {
		    // Done in finally so the references are dropped even when the remote detach throws.
		    ipcServer = null;
			binderWrapper = null;
		}
	}

	private void notifyListeners() {
		if (ExtensionLog.isEnabled()) {
			ExtensionLog.info("[IPCClientBinder]onServiceDisconnected...");
		}
		if (!CollectionUtils.isEmpty(listeners)) {
			for (WeakReference<IpcClientListener> wCl : listeners) {
				if (wCl == null) {
					continue;
				}
				wCl.get();
			}
		}
	}

	/**
	 * 与服务器断开之后，重连机制
	 */
	protected void reconnect2() {
		// Logs, notifies listeners, then binds again, which creates a new wrapper around the same
		// client binder.
		ExtensionLog.warn("[IPCClientBinder]onServiceDisconnectedException, reconnect()...");
		notifyListeners();
		bindService(); // 重新绑定服务器提供的远程跨进程服务
	}

	protected void notifyConnected() {
		if (!CollectionUtils.isEmpty(listeners)) {
			for (WeakReference<IpcClientListener> wCl : listeners) {
				if (wCl == null) {
					continue;
				}
				wCl.get();
			}
		}
	}

	/**
	 * Only stores its arguments; nothing is bound until attach is called.
	 */
	public IpcClientBinder(@NonNull Context context, @NonNull IpcClientInfo clientInfo) {
		this.context = context;
		this.clientInfo = clientInfo;
	}

	@Override
	public void destroy() {
		try {
			detachServer(); // 客户端主动断开服务端
			IPCCommunicationAndroidService.unbind(context, serviceConnection);
			connected = false;
			notifyListeners();
		} catch (Throwable e) {
			ExtensionLog.error("[IIPCClientBinder]destroy, detach error, e: ", e);
		}
		serviceKeepers.clear();
	}

	@Override
	public void removeServiceKeeper(IpcServiceRegistry serviceKeeper) {
		serviceKeepers.remove(serviceKeeper);
	}

	@Nullable
	@Override
	public IpcServer getIpcServer() {
		return ipcServer;
	}

	@NonNull
	@Override
	public IpcClientInfo getClientInfo() {
		return clientInfo;
	}

	@Override
	public void attach() {
		bindService(); // 客户端与服务端的连接
	}

	@Override
	public void addServiceKeeper(IpcServiceRegistry serviceKeeper) {
		serviceKeepers.add(serviceKeeper);
	}

	private void bindService() {
		// A new wrapper is made for each bind, so every connection attaches with its own wrapper
		// around the same clientBinder.
		binderWrapper = new ClientBinderWrapper(clientInfo, clientBinder);

		IPCCommunicationAndroidService.bind(context, serviceConnection);
	}

	/**
	 * Skips a listener whose referent already compares equal through ExtensionObjects.equals; a
	 * cleared reference is compared as null.
	 */
	public void addListener(IpcClientListener listener) {
		if (listeners == null) {
			listeners = new LinkedHashSet<>();
		}
		for (WeakReference<IpcClientListener> listenerRef : listeners) {
			if (ExtensionObjects.equals(listenerRef.get(), listener)) {
				return;
			}
		}
		listeners.add(new WeakReference<>(listener));
	}
}
