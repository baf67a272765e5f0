/*
 * Client-only renderer that draws clones with CloneSpellModel and picks a texture tied to the
 * summoner's UUID. For a CloneSpellEntity with a UUID, it first asks m_91403_'s player info. If
 * that finds nothing, it looks for an AbstractClientPlayer in f_91073_. If both fail, it uses the
 * DefaultPlayerSkin for that UUID. Other entities, and clones with no UUID, fall back to
 * super.m_5478_.
 */
package org.syrora.interlace_spellweaves.entity.spells.clone;

import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMob;
import io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob.AbstractSpellCastingMobRenderer;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class CloneSpellRenderer extends AbstractSpellCastingMobRenderer {

    public CloneSpellRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CloneSpellModel());
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation(AbstractSpellCastingMob entity) {
        // Entities that are not clones, and clones without a summoner UUID, skip every lookup
        // below.
        if (entity instanceof CloneSpellEntity spellClone) {
            UUID uuid = spellClone.getSummonerUUID();
            if (uuid != null) {
                Minecraft mc = Minecraft.m_91087_();
                // Player info is tried first, so a summoner found there never reaches the level
                // search.
                if (mc.m_91403_() != null) {
                    PlayerInfo info = mc.m_91403_().m_104949_(uuid);
                    if (info != null) {
                        return info.m_105337_();
                    }
                }
                if (mc.f_91073_ != null) {
                    Player levelPlayer = mc.f_91073_.m_46003_(uuid);
                    // Only an AbstractClientPlayer yields a texture here; other Player types fall
                    // through to the default.
                    if (levelPlayer instanceof AbstractClientPlayer player) {
                        return player.m_108560_();
                    }
                }
                // Reached when neither lookup found the player. The UUID still selects a
                // DefaultPlayerSkin texture, so a clone with an owner UUID never reaches the super
                // call.
                return DefaultPlayerSkin.m_118627_(uuid);
            }
        }
        return super.m_5478_(entity);
    }

}
