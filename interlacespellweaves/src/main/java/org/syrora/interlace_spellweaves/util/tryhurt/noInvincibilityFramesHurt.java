/*
 * Lets a LivingEntity be damaged or have its health set even while it still has invincibility
 * frames. Each of `hurt`, `tryApplyDamage` and `trySetHealth` follows the same order. First it
 * snapshots matching int timer fields (all values, plus the set of those at zero) through a
 * bounded reflective walk of the entity and its nested objects. Then `zapTimers` zeroes the
 * entity's own timers and synched timer data, the damage or health call runs, and the snapshots
 * are written back. Snapshot keys use identity hash plus field name, so restore and rollback
 * search the same object graph again to find each owner.
 */
package org.syrora.interlace_spellweaves.util.tryhurt;

import io.redspace.ironsspellbooks.damage.DamageSources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class noInvincibilityFramesHurt {
    /**
     * Per-class field lists built by `getAllFields`, shared by every call and filled lazily on
     * first use of a class.
     */
    private static final Map<Class<?>, List<Field>> FIELD_CACHE = new HashMap<>();
    /**
     * Recursion limit for the walks; depth starts at 0 and a call with depth above 4 returns, so
     * five object levels are visited at most.
     */
    private static final int MAX_DEPTH = 4;

    /**
     * Substrings that exclude a lowercased field name. Matching is by `contains`, so
     * "damageframetrail" is excluded because "trail" contains "ai".
     */
    private static final Set<String> DATAACCESSOR_BLACKLIST = new HashSet<>(Arrays.asList(
            "phase", "stage", "state", "ai", "goal", "target", "brain",
            "memory", "sensor", "skill", "ability", "spell", "cast",
            "animation", "swing", "health", "hp", "total"
    ));
    /**
     * Used together with the LAST set by `isWhitelisted`; a name must contain one entry from each
     * set to be zeroed.
     */
    private static final Set<String> DATAACCESSOR_WHITELIST_FIRST = new HashSet<>(Arrays.asList(
            "frame", "inv", "hurt", "hit"
    ));
    private static final Set<String> DATAACCESSOR_WHITELIST_LAST = new HashSet<>(Arrays.asList(
            "frame", "tick", "time", "cooldown", "second", "inv"
    ));
    /**
     * A collected int field name must contain one LEFT substring and one RIGHT substring and no
     * blacklisted substring. For example, "lasthurttick" has "last" and "hurt", so it is kept.
     */
    private static final Set<String> COLLECT_FIELD_WHITELIST_LEFT = new HashSet<>(Arrays.asList(
            "last", "damage", "hit"
    ));
    private static final Set<String> COLLECT_FIELD_WHITELIST_RIGHT = new HashSet<>(Arrays.asList(
            "frame", "tick", "hurt"
    ));



    /**
     * Returns the result of m_6469_ on the entity. Timer fields are put back afterwards, so the
     * bypass lasts only for this one call.
     */
    public static boolean hurt(LivingEntity entity, DamageSource damageSource, float amount) {
        // Returns false without side effects when the entity is null or its level flag f_46443_ is
        // set.
        if (entity == null || entity.m_9236_().f_46443_) return false;

        // The map keeps insertion order, so fields are restored in the order the walk met them.
        // Each value is {oldValue, identityHash}, and only index 0 is read back.
        Map<String, int[]> beforeSnapshot = new LinkedHashMap<>();
        collectHurtTimers(entity, new HashSet<>(), beforeSnapshot, 0);
        Set<String> zeroSnapshot = new HashSet<>();
        // Records fields that were 0 before the call, so `rollbackZeroTimers` can push any that
        // the damage call raised back to 0.
        collectZeroTimers(entity, new HashSet<>(), zeroSnapshot, 0);

        // Must run after both snapshots, or the snapshots would record the zeroed values instead
        // of the originals.
        zapTimers(entity);

        boolean hurt = entity.m_6469_(damageSource, amount);

        // Writes every collected value back, including fields that the damage call changed.
        for (Map.Entry<String, int[]> entry : beforeSnapshot.entrySet()) {
            String fieldPath = entry.getKey();
            int oldValue = entry.getValue()[0];
            restoreFieldByPath(entity, fieldPath, oldValue);
        }
        // Runs after the restore and clears any field from the zero set that is still above 0.
        rollbackZeroTimers(entity, zeroSnapshot);
        return hurt;
    }
    public static boolean tryApplyDamage(LivingEntity entity, DamageSource source, float amount){
        if (entity == null || entity.m_9236_().f_46443_) return false;

        Map<String, int[]> beforeSnapshot = new LinkedHashMap<>();
        collectHurtTimers(entity, new HashSet<>(), beforeSnapshot, 0);
        Set<String> zeroSnapshot = new HashSet<>();
        collectZeroTimers(entity, new HashSet<>(), zeroSnapshot, 0);

        zapTimers(entity);

        // Same sequence as `hurt`, but damage goes through the spellbook library's
        // `DamageSources.applyDamage`, and its result is returned.
        boolean hurt = DamageSources.applyDamage(entity, amount, source);

        for (Map.Entry<String, int[]> entry : beforeSnapshot.entrySet()) {
            String fieldPath = entry.getKey();
            int oldValue = entry.getValue()[0];
            restoreFieldByPath(entity, fieldPath, oldValue);
        }
        rollbackZeroTimers(entity, zeroSnapshot);
        return hurt;
    }
    /**
     * Same sequence again around m_21153_; there is no result to return.
     */
    public static void trySetHealth(LivingEntity entity, float amount){
        if (entity == null || entity.m_9236_().f_46443_) return ;

        Map<String, int[]> beforeSnapshot = new LinkedHashMap<>();
        collectHurtTimers(entity, new HashSet<>(), beforeSnapshot, 0);
        Set<String> zeroSnapshot = new HashSet<>();
        collectZeroTimers(entity, new HashSet<>(), zeroSnapshot, 0);

        zapTimers(entity);

        entity.m_21153_(amount);

        for (Map.Entry<String, int[]> entry : beforeSnapshot.entrySet()) {
            String fieldPath = entry.getKey();
            int oldValue = entry.getValue()[0];
            restoreFieldByPath(entity, fieldPath, oldValue);
        }
        rollbackZeroTimers(entity, zeroSnapshot);
    }




    // ---------- 收集 ----------
    private static void collectHurtTimers(Object root, Set<Object> visited,
                                          Map<String, int[]> results, int depth) {
        // The visited check stops cycles and repeat visits within a single walk, and each caller
        // passes a fresh set.
        if (root == null || depth > MAX_DEPTH || !visited.add(root)) return;
        for (Field f : getAllFields(root.getClass())) {
            try {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                f.setAccessible(true);
                // Only primitive int fields are snapshotted. float or Integer timers are not
                // recorded, even though `zapTimers` may zero float fields.
                if (f.getType() == int.class) {
                    String lower = f.getName().toLowerCase(Locale.ROOT);
                    // 字段名同时包含白名单才收集
                    boolean matchLeft = COLLECT_FIELD_WHITELIST_LEFT.stream().anyMatch(lower::contains);
                    boolean matchRight = COLLECT_FIELD_WHITELIST_RIGHT.stream().anyMatch(lower::contains);
                    if (matchLeft && matchRight &&
                            DATAACCESSOR_BLACKLIST.stream().noneMatch(lower::contains)) {
                        int val = f.getInt(root);
                        // The identity hash names the owning object, because a field path could
                        // otherwise be ambiguous when nested objects share field names. A key
                        // looks like "12345.lastHurtTick".
                        int hash = System.identityHashCode(root);
                        results.put(hash + "." + f.getName(), new int[]{val, hash});
                    }
                } else if (!f.getType().isPrimitive() && !f.getType().getName().startsWith("java."))
                {
                    // Recursion follows only non-java, non-net.minecraft object fields that are
                    // not arrays, collections or maps. Game classes and JDK containers are never
                    // entered.
                    if (!f.getType().getName().startsWith("net.minecraft")
                            && !f.getType().isArray()
                            && !Collection.class.isAssignableFrom(f.getType())
                            && !Map.class.isAssignableFrom(f.getType())) {
                        Object child = f.get(root);
                        if (child != null)
                            collectHurtTimers(child, visited, results, depth + 1);
                    }
                }
            } catch (Exception ignored) {
            }
        }

    }

    // ---------- 恢复 ----------
    private static void restoreFieldByPath(LivingEntity entity, String fieldPath, int oldValue) {
        // The limit of 2 splits only at the first dot, giving the hash and the field name. A key
        // without a dot is ignored.
        String[] parts = fieldPath.split("\\.", 2);
        if (parts.length != 2) return;
        int targetHash = Integer.parseInt(parts[0]);
        String fieldName = parts[1];
        Set<Object> visited = new HashSet<>();
        findAndRestore(entity, fieldName, oldValue, targetHash, visited, 0);
    }

    /**
     * Walks the same filtered graph as `collectHurtTimers` to find the object whose identity hash
     * matches, then sets the named int field to the old value.
     */
    private static void findAndRestore(Object root, String fieldName, int oldValue,
                                       int targetHash, Set<Object> visited, int depth) {
        if (root == null || depth > MAX_DEPTH || !visited.add(root)) return;

        // Within the matching object, the first int field with that name wins, searching the
        // subclass before its superclasses. The search then stops without descending further.
        if (System.identityHashCode(root) == targetHash) {
            for (Field f : getAllFields(root.getClass())) {
                if (f.getName().equals(fieldName) && f.getType() == int.class) {
                    try {
                        f.setAccessible(true);
                        f.setInt(root, oldValue);
                    } catch (Exception ignored) {
                    }
                    return;
                }
            }
        }
        // Reached when this object is not the owner, or when the owner has no int field of that
        // name; children are then searched.
        for (Field f : getAllFields(root.getClass())) {
            try {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                f.setAccessible(true);
                if (!f.getType().isPrimitive() && !f.getType().getName().startsWith("java.")) {
                    if (!f.getType().getName().startsWith("net.minecraft")
                            && !f.getType().isArray()
                            && !Collection.class.isAssignableFrom(f.getType())
                            && !Map.class.isAssignableFrom(f.getType())) {
                        Object child = f.get(root);
                        if (child != null)
                            findAndRestore(child, fieldName, oldValue, targetHash, visited, depth + 1);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // ---------- 白名单/黑名单 ----------
    private static boolean isBlacklisted(String name) {
        // Plain substring test against every blacklist entry, in no fixed order.
        for (String black : DATAACCESSOR_BLACKLIST) {
            if (name.contains(black)) return true;
        }
        return false;
    }

    /**
     * True when the name contains an entry from the FIRST set and an entry from the LAST set.
     * "invulnerabletime" passes with "inv" and "time", and a name containing only "inv" passes
     * both because "inv" is in each set.
     */
    private static boolean isWhitelisted(String name) {
        // An empty set counts as matched, so clearing one set makes only the other one decide.
        boolean matchFirst = DATAACCESSOR_WHITELIST_FIRST.isEmpty();
        for (String white : DATAACCESSOR_WHITELIST_FIRST) {
            if (name.contains(white)) {
                matchFirst = true;
                break;
            }
        }
        boolean matchLast = DATAACCESSOR_WHITELIST_LAST.isEmpty();
        for (String white : DATAACCESSOR_WHITELIST_LAST) {
            if (name.contains(white)) {
                matchLast = true;
                break;
            }
        }
        return matchFirst && matchLast;
    }

    // ---------- 执行清零 ----------
    @SuppressWarnings("unchecked")
    private static void zapTimers(LivingEntity entity) {
        // 原生字段
        entity.f_19802_ = 0;
        entity.f_20916_ = 0;
        entity.f_20917_ = 0;

        // Unlike the collectors, this loop looks only at the entity's own fields, not nested
        // objects. The blacklist is not applied here.
        for (Field f : getAllFields(entity.getClass())) {
            try {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                f.setAccessible(true);
                Class<?> type = f.getType();
                if (type == int.class || type == float.class) {
                    Number val = (Number) f.get(entity);
                    // Skips fields already at zero or negative, so those stay as they are.
                    if (val == null || val.floatValue() <= 0) continue;
                    String lower = f.getName().toLowerCase(Locale.ROOT);
                    if (isWhitelisted(lower)) {
                        setZero(f, entity);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // SynchedEntityData
        SynchedEntityData data = entity.m_20088_();
        // Static EntityDataAccessor fields are searched on each class from the entity's own up to,
        // but not including, Object.
        for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                try {
                    if (Modifier.isStatic(f.getModifiers()) && EntityDataAccessor.class.isAssignableFrom(f.getType())) {
                        f.setAccessible(true);
                        EntityDataAccessor<?> acc = (EntityDataAccessor<?>) f.get(null);
                        // Only accessors whose serializer is `EntityDataSerializers.f_135028_` are
                        // handled, since their values are cast to int below.
                        if (acc.m_135016_() == EntityDataSerializers.f_135028_) {
                            String name = f.getName().toLowerCase(Locale.ROOT);
                            // Synched values zeroed here are not part of either snapshot, so they
                            // keep the value 0 after the call.
                            if (isWhitelisted(name) && !isBlacklisted(name) && (int) data.m_135370_(acc) > 0) {
                                data.m_135381_((EntityDataAccessor<Integer>) acc, 0);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Picks the typed setter that matches the field type, so primitive fields can take a zero. Any
     * other type falls back to a boxed Integer 0.
     */
    private static void setZero(Field f, Object t) throws Exception {
        Class<?> type = f.getType();
        if (type == int.class || type == Integer.class) f.setInt(t, 0);
        else if (type == float.class || type == Float.class) f.setFloat(t, 0f);
        else if (type == double.class || type == Double.class) f.setDouble(t, 0d);
        else if (type == long.class || type == Long.class) f.setLong(t, 0L);
        else if (type == short.class || type == Short.class) f.setShort(t, (short) 0);
        else if (type == byte.class || type == Byte.class) f.setByte(t, (byte) 0);
        else f.set(t, 0);
    }

    /**
     * The list holds subclass fields first, then each superclass up to Object. Shadowed names
     * therefore appear more than once, and the name searches stop at the first int match.
     */
    private static List<Field> getAllFields(Class<?> clazz) {
        return FIELD_CACHE.computeIfAbsent(clazz, k -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = k; c != null && c != Object.class; c = c.getSuperclass()) {
                fields.addAll(Arrays.asList(c.getDeclaredFields()));
            }
            return Collections.unmodifiableList(fields);
        });
    }
    /**
     * Uses the same walk and name filter as `collectHurtTimers`, but keeps only the keys of fields
     * whose current value is exactly 0.
     */
    private static void collectZeroTimers(Object root, Set<Object> visited,
                                          Set<String> zeroFields, int depth) {
        if (root == null || depth > MAX_DEPTH || !visited.add(root)) return;
        for (Field f : getAllFields(root.getClass())) {
            try {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                f.setAccessible(true);
                if (f.getType() == int.class) {
                    String lower = f.getName().toLowerCase(Locale.ROOT);
                    boolean matchLeft = COLLECT_FIELD_WHITELIST_LEFT.stream().anyMatch(lower::contains);
                    boolean matchRight = COLLECT_FIELD_WHITELIST_RIGHT.stream().anyMatch(lower::contains);
                    boolean matchBlack = DATAACCESSOR_BLACKLIST.stream().anyMatch(lower::contains);
                    if (matchLeft && matchRight && !matchBlack) {
                        int val = f.getInt(root);
                        // Nonzero fields are left to the value restore; this set only tracks
                        // fields that began at zero.
                        if (val == 0) {
                            int hash = System.identityHashCode(root);
                            zeroFields.add((hash + "." + f.getName()));
                        }
                    }
                } else if (!f.getType().isPrimitive() && !f.getType().getName().startsWith("java.")) {
                    if (!f.getType().getName().startsWith("net.minecraft")
                            && !f.getType().isArray()
                            && !Collection.class.isAssignableFrom(f.getType())
                            && !Map.class.isAssignableFrom(f.getType())) {
                        Object child = f.get(root);
                        if (child != null) {
                            collectZeroTimers(child, visited, zeroFields, depth + 1);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
    /**
     * Each key starts its own search from the entity with a fresh visited set, so the cost grows
     * with the number of keys times the size of the graph.
     */
    private static void rollbackZeroTimers(LivingEntity entity, Set<String> zeroFieldKeys) {
        for (String key : zeroFieldKeys) {
            String[] parts = key.split("\\.", 2);
            if (parts.length != 2) continue;
            int targetHash = Integer.parseInt(parts[0]);
            String fieldName = parts[1];
            Set<Object> visited = new HashSet<>();
            resetIfIncreased(entity, fieldName, targetHash, visited, 0);
        }
    }
    /**
     * Mirrors `findAndRestore`, but instead of writing a saved value it clears the field only when
     * it is now positive.
     */
    private static void resetIfIncreased(Object root, String fieldName, int targetHash,
                                         Set<Object> visited, int depth) {
        if (root == null || depth > MAX_DEPTH || !visited.add(root)) return;

        if (System.identityHashCode(root) == targetHash) {
            for (Field f : getAllFields(root.getClass())) {
                if (f.getName().equals(fieldName) && f.getType() == int.class) {
                    try {
                        f.setAccessible(true);
                        int current = f.getInt(root);
                        // A negative current value is left as it is; only values above zero are
                        // reset.
                        if (current > 0) {
                            f.setInt(root, 0);
                        }
                    } catch (Exception ignored) {
                    }
                    return;
                }
            }
        }
        for (Field f : getAllFields(root.getClass())) {
            try {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                f.setAccessible(true);
                if (!f.getType().isPrimitive() && !f.getType().getName().startsWith("java.")) {
                    if (!f.getType().getName().startsWith("net.minecraft")
                            && !f.getType().isArray()
                            && !Collection.class.isAssignableFrom(f.getType())
                            && !Map.class.isAssignableFrom(f.getType())) {
                        Object child = f.get(root);
                        if (child != null)
                            resetIfIncreased(child, fieldName, targetHash, visited, depth + 1);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Static methods only, so the class cannot be instantiated.
     */
    private noInvincibilityFramesHurt() {
    }
}
