/*
 * HTTP verbs for MessageRequest; a null method there means GET.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

public enum MessageMethod {
    GET, POST
}
