/*
 * Keeps pay-state listeners in a static, process-wide registry keyed by increasing long numbers,
 * so code that holds only the number can later look up, check or take back its listener. The
 * counter and the synchronized map are shared by every caller in the process.
 */
package com.xiaomi.gamecenter.appjoint.entry;

import com.xiaomi.gamecenter.appjoint.pay.PayStateListener;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CallModel implements Serializable{
	private static AtomicLong value = new AtomicLong();
    private static Map map = Collections.synchronizedMap(new HashMap());
    
    //添加payStateListener
    public static long add(PayStateListener listener){
    	// A null listener is not stored and gets key 0. Stored keys start at 1, because the
    	// counter begins at 0 and is incremented before use.
    	if (listener == null) {
            return 0;
        }
        // The atomic increment gives concurrent callers distinct keys. The synchronized map keeps
        // each single put, get or remove consistent.
        long key = value.incrementAndGet();
        map.put(key, listener);
        return key;
    }
    
    //获取payStateListener
    public static PayStateListener get(long key){
        return (PayStateListener) map.get(key);
    }
    
    //是否存在
    public static boolean isExist(long key){
        return map.containsKey(key);
    }
    
    //删除payStateListener
    public static PayStateListener remove(long key){
        // Returns null when the key is absent. A listener stays in the map until it is removed
        // here.
        return (PayStateListener) map.remove(key);
    }

}
