// Stand-in for Minecraft's BlockState: a block with a value for each of its properties; states are equal when
// their block and values are.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block) {
        this(block, Map.of());
    }

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    /** getMenuProvider */
    public net.minecraft.world.MenuProvider m_60750_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        return block.m_7246_(this, level, pos);
    }

    /** getFluidState: no block holds fluid here. */
    public net.minecraft.world.level.material.FluidState m_60819_() {
        return net.minecraft.world.level.material.FluidState.EMPTY;
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.m_61708_() + " as it does not exist in " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState other && other.block == block && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(block), values);
    }

    /** getRenderShape: air is not drawn, any other block is a model. */
    public net.minecraft.world.level.block.RenderShape m_60799_() {
        return m_60713_(net.minecraft.world.level.block.Blocks.f_50016_) ? net.minecraft.world.level.block.RenderShape.INVISIBLE : net.minecraft.world.level.block.RenderShape.MODEL;
    }

    /** isFaceSturdy: every block but air is a full cube here. */
    public boolean m_60783_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face) {
        return !m_60713_(net.minecraft.world.level.block.Blocks.f_50016_);
    }

    /** getCollisionShape: a full cube, or none for air. */
    public net.minecraft.world.phys.shapes.VoxelShape m_60812_(net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos) {
        return new net.minecraft.world.phys.shapes.VoxelShape(m_60713_(net.minecraft.world.level.block.Blocks.f_50016_) ? 0 : 1);
    }
}
