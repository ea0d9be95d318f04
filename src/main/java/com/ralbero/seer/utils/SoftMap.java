/*
 * Caches key-value pairs in a HashMap reached only through a SoftReference, so the collector may
 * drop the whole map under memory pressure. After that, get returns null and containsKey false for
 * every key until the next put starts a fresh map holding just that entry.
 */
package com.ralbero.seer.utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftMap<K, V> {  //占内存小，
    private SoftReference<HashMap<K, V>> innerMap = new SoftReference<HashMap<K, V>>(null);

    public V get(K key) {
        HashMap<K, V> map = this.innerMap.get();
        if (map != null) {
            // Null means either no entry or an entry holding null.
            return map.get(key);
        }
        return null;
    }

    public void put(K key, V value) {

        HashMap<K, V> map = this.innerMap.get();
        // 软引用中的map可能已被系统回收，此时重新创建
        if (map == null) {
            map = new HashMap<K, V>();
            map.put(key, value);
            this.innerMap = new SoftReference<HashMap<K, V>>(map);
        } else {
            map.put(key, value);
        }
    }

    public boolean containsKey(K key) {

        HashMap<K, V> map = this.innerMap.get();
        if (map != null) {
            return map.containsKey(key);
        }
        return false;
    }
}
