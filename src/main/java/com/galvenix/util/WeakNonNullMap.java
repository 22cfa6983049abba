/*
 * Adds to WeakHashMap a lookup that is true only when the key is present and maps to a non-null
 * value. An absent key or one stored with null gives false.
 */
package com.galvenix.util;

import java.util.WeakHashMap;

/**
 * 一个空值检查的WeakHashMap
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WeakNonNullMap extends WeakHashMap {
    
    /**
     * <p>检查键值是否对应非空值</p>
     * 
     * @param key 键
     * @return boolean
     */
    public boolean hasNonNullValue(String key) {
        if(containsKey(key)) {
            Object obj_value = get(key);
            if(null != obj_value) {
                return true;
            }
        }
        return false;
    }

}
