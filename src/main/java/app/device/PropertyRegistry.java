/*
 * Holds one process-wide SystemPropertiesHelper and a shared concurrent map, which rejects null
 * keys and values.
 */
package app.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PropertyRegistry {
    public static final SystemPropertiesHelper helper = new SystemPropertiesHelper();
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
}
