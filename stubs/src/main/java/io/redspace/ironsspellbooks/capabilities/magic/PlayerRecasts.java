// Stand-in for Iron's PlayerRecasts: the open recast windows of an entity. The cast that opens a window counts as
// its first; a window closes when its recasts are used or its time runs out, and the spell hears of it.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class PlayerRecasts {
    private final LivingEntity entity;
    private final Map<String, RecastInstance> recasts = new LinkedHashMap<>();

    public PlayerRecasts(LivingEntity entity) {
        this.entity = entity;
    }

    public boolean addRecast(RecastInstance recastInstance, MagicData magicData) {
        if (hasRecastForSpell(recastInstance.getSpellId())) {
            return false;
        }
        recastInstance.remainingRecasts = recastInstance.getTotalRecasts() - 1;
        recasts.put(recastInstance.getSpellId(), recastInstance);
        return true;
    }

    public boolean hasRecastForSpell(String spellId) {
        return recasts.containsKey(spellId);
    }

    public RecastInstance getRecastInstance(String spellId) {
        return recasts.get(spellId);
    }

    public void decrementRecastCount(String spellId) {
        RecastInstance instance = recasts.get(spellId);
        if (instance != null && --instance.remainingRecasts <= 0) {
            removeRecast(instance, RecastResult.USED_ALL_RECASTS);
        }
    }

    public void removeRecast(RecastInstance instance, RecastResult result) {
        if (recasts.remove(instance.getSpellId(), instance) && entity instanceof ServerPlayer player) {
            SpellRegistry.getSpell(new ResourceLocation(instance.getSpellId())).onRecastFinished(player, instance, result, instance.getCastData());
        }
    }

    public void tick(int ticks) {
        for (RecastInstance instance : new ArrayList<>(recasts.values())) {
            instance.remainingTicks -= ticks;
            if (instance.remainingTicks <= 0) {
                removeRecast(instance, RecastResult.TIMEOUT);
            }
        }
    }

    public boolean hasRecastForSpell(io.redspace.ironsspellbooks.api.spells.AbstractSpell spell) {
        return hasRecastForSpell(spell.getSpellId());
    }
}
