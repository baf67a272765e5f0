/*
 * An illager model that differs from IllagerModel only in one step at construction: it sets
 * f_104207_ true on the part returned by m_102934_.
 */
package org.syrora.interlace_spellweaves.entity.mobs.elite_sentry;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EliteSentryModel<T extends AbstractIllager> extends IllagerModel<T> {

    public EliteSentryModel(ModelPart root) {
        super(root);
        this.m_102934_().f_104207_ = true;
    }
}
