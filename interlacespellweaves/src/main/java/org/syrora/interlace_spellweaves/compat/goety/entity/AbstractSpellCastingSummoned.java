package org.syrora.interlace_spellweaves.compat.goety.entity;

import com.Polarice3.Goety.common.entities.ally.Summoned;
import com.Polarice3.Goety.common.entities.neutral.Owned;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.magic.MagicData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A Goety servant that carries Iron's magic data and is animated by GeckoLib. Subclasses add
 * their controllers and may narrow when they count as casting or animating.
 */
public abstract class AbstractSpellCastingSummoned extends Summoned implements IMagicEntity, GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private MagicData magicData;

    protected AbstractSpellCastingSummoned(EntityType<? extends Owned> type, Level level) {
        super(type, level);
    }

    @Override
    public MagicData getMagicData() {
        if (magicData == null) {
            magicData = new MagicData(this);
        }
        return magicData;
    }

    public boolean isCasting() {
        return getMagicData().isCasting();
    }

    public boolean isAnimating() {
        return isCasting();
    }

    /**
     * Whether the renderer plays the extra attack animation layers.
     */
    public boolean shouldBeExtraAnimated() {
        return true;
    }

    protected LookControl createLookControl() {
        return new LookControl(this);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
