/*
 * Sets an entity's health by calling, through reflection, public one-argument methods whose names
 * contain "sethealth", found on its class and superclasses up to but excluding Object. The scan
 * result is cached per runtime class, so each class is scanned once. The health value is converted
 * to each method's parameter type, and the caller learns whether any call succeeded.
 */
package org.syrora.interlace_spellweaves.util.deeper_set_health;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

/** 血量方法反射查找工具（带缓存） */
public final class HealthMethodHelper {
    /**
     * Keyed by runtime class. Callers share the cached lists, so they must not be modified.
     */
    private static final Map<Class<?>, List<Method>> HEALTH_SET_METHOD_CACHE = new ConcurrentHashMap<>();

    public static List<Method> findSetHealthMethods(LivingEntity entity) {
        Class<?> clazz = entity.getClass();
        return HEALTH_SET_METHOD_CACHE.computeIfAbsent(clazz, HealthMethodHelper::scanSetHealthMethods);
    }

    private static List<Method> scanSetHealthMethods(Class<?> clazz) {
        List<Method> result = new ArrayList<>();
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            for (Method method : current.getDeclaredMethods()) {
                if (!Modifier.isPublic(method.getModifiers())) continue;
                String name = method.getName();
                String lowerName = name.toLowerCase();
                // Case-insensitive substring match on "sethealth", so setHealth and setHealthNoBlock
                // count but setMaxHealth does not. An override found in a subclass first is kept
                // once: invoking the superclass's declaration would run the override again.
                if (lowerName.contains("sethealth") && result.stream().noneMatch(m -> m.getName().equals(name)
                        && Arrays.equals(m.getParameterTypes(), method.getParameterTypes()))) {
                    result.add(method);
                }
            }
            current = current.getSuperclass();
        }
        // Sorting gives a fixed call order, such as setHealth before setHealthNoBlock. It is
        // stable, so same-name overloads keep their scan order.
        result.sort(Comparator.comparing(Method::getName));
        return result;
    }

    public static boolean trySetHealthViaMethod(LivingEntity entity, float health) {
        List<Method> methods = findSetHealthMethods(entity);
        boolean anyInvoked = false;
        for (Method method : methods) {
            Class<?>[] paramTypes = method.getParameterTypes();
            // Methods with zero or several parameters are skipped.
            if (paramTypes.length != 1) continue;
            // Each call's exceptions are swallowed separately, so later methods still run. A call
            // counts only if invoke returns normally.
            try {
                if (paramTypes[0] == float.class || paramTypes[0] == Float.class) {
                    method.invoke(entity, health);
                    anyInvoked = true;
                } else if (paramTypes[0] == double.class || paramTypes[0] == Double.class) {
                    method.invoke(entity, (double) health);
                    anyInvoked = true;
                } else if (paramTypes[0] == int.class || paramTypes[0] == Integer.class) {
                    // The cast truncates toward zero, so 7.9f becomes 7 and NaN becomes 0.
                    method.invoke(entity, (int) health);
                    anyInvoked = true;
                }
            } catch (Exception ignored) {}
        }
        // False when nothing matched, for example when the only parameter types were long.
        return anyInvoked;
    }
}
