package com.aldenor.homebase.w_1.w_3;

import java.lang.reflect.Field;

/**
 * Drops the caches' instances, as a new process would, since they keep the model they first load.
 */
class Restart {
    static void caches(Class<?>... caches) throws Exception {
        for (Class<?> cache : caches) {
            Field instance = cache.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
