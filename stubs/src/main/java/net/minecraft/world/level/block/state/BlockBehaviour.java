// Stand-in for Minecraft's BlockBehaviour: a block's properties and the hooks blocks override.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    /** properties */
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
    }

    /** use: a player uses the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** getMenuProvider: none unless the block has a menu. */
    public net.minecraft.world.MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static class Properties {
        float destroyTime;

        public float destroyTimeOf() {
            return destroyTime;
        }

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy: another block's properties. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.destroyTime = block.f_60439_.destroyTime;
            return copy;
        }

        /** strength */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            return this;
        }

        /** lightLevel */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        /** noOcclusion: nothing is drawn here. */
        public Properties m_60955_() {
            return this;
        }
    }
}
