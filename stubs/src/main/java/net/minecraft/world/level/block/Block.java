// Stand-in for Minecraft's Block: a kind of block, its states (from the properties it declares) and its default
// state, and how long it takes to break.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements net.minecraft.world.level.ItemLike {
    /** stateDefinition */
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.m_61101_();
        this.defaultState = f_49792_.m_61090_();
    }

    public Block() {
        this(Properties.m_284310_());
    }

    /** createBlockStateDefinition */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    /** registerDefaultState */
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** defaultDestroyTime */
    public float m_155943_() {
        return f_60439_.destroyTimeOf();
    }

    private net.minecraft.world.item.Item item;

    /** asItem: the registered block item of this block, else the block's own item, made on first ask. */
    @Override
    public net.minecraft.world.item.Item m_5456_() {
        for (net.minecraft.world.item.Item registered : net.minecraftforge.registries.ForgeRegistries.ITEMS.getValues()) {
            if (registered instanceof net.minecraft.world.item.BlockItem blockItem && blockItem.m_40614_() == this) return registered;
        }
        if (item == null) {
            item = new net.minecraft.world.item.Item(new net.minecraft.world.item.Item.Properties());
        }
        return item;
    }
}
