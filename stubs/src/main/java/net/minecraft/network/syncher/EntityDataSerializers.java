// Stand-in for Minecraft's EntityDataSerializers: the serializers this mod names.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;

import org.joml.Vector3f;

/**
 * Every serializer is an empty marker that encodes nothing, unlike Minecraft's; each plain-named
 * field holds the same object as the matching coded one.
 */
public class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() {
    };
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() {
    };
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {
    };
    /** OPTIONAL_UUID */
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = new EntityDataSerializer<>() {
    };
    /** VECTOR3 */
    public static final EntityDataSerializer<Vector3f> f_268676_ = new EntityDataSerializer<>() {
    };
    /** BLOCK_POS */
    public static final EntityDataSerializer<net.minecraft.core.BlockPos> f_135038_ = new EntityDataSerializer<>() {
    };
    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {
    };
    public static final EntityDataSerializer<Integer> INT = f_135028_;
    public static final EntityDataSerializer<Float> FLOAT = f_135029_;
    public static final EntityDataSerializer<Boolean> BOOLEAN = f_135035_;
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = f_135041_;
    public static final EntityDataSerializer<Vector3f> VECTOR3 = f_268676_;

    /** ITEM_STACK */
    public static final EntityDataSerializer<net.minecraft.world.item.ItemStack> f_135033_ = new EntityDataSerializer<>() {
    };
}
