package com.landevia.ppty.network;

/**
 * 与 CommandApi 同一个命令网关
 */
public class RemoteApi extends CommandApi {
}
