// Stand-in for Iron's MagicData: an entity's mana, cooldowns, recasts and cast state. A player's data ticks with
// the player (Forge's PlayerTickEvent, as Iron's handler does): cooldowns and recast windows run down and a cast in
// progress finishes when its time is up.
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.entity.IMagicEntity;
import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.ICastDataSerializable;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerRecasts;
import io.redspace.ironsspellbooks.capabilities.magic.SyncedSpellData;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.PlayerTickEvent.class, MagicData::onPlayerTick);
    }

    private final LivingEntity entity;
    private float mana;
    private final PlayerCooldowns playerCooldowns = new PlayerCooldowns();
    private final PlayerRecasts playerRecasts;
    private final SyncedSpellData syncedSpellData = new SyncedSpellData();
    private AbstractSpell castingSpell;
    private int castingSpellLevel;
    private int castDurationRemaining;
    private CastSource castSource = CastSource.NONE;
    private String castingEquipmentSlot = "";
    private boolean triggerCooldown;

    public MagicData(LivingEntity entity) {
        this.entity = entity;
        this.playerRecasts = new PlayerRecasts(entity);
        this.mana = (float) AbstractSpell.attributeOr(entity, AttributeRegistry.MAX_MANA.get(), 0);
    }

    /** A magic mob's own data, or the one this entity carries. */
    public static MagicData getPlayerMagicData(LivingEntity entity) {
        if (entity instanceof IMagicEntity magicEntity) {
            return magicEntity.getMagicData();
        }
        return DATA.computeIfAbsent(entity, MagicData::new);
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            getPlayerMagicData(player).tick(player);
        }
    }

    private void tick(ServerPlayer player) {
        playerCooldowns.tick(1);
        playerRecasts.tick(1);
        if (castingSpell != null) {
            castingSpell.onServerCastTick(player.m_9236_(), castingSpellLevel, player, this);
            if (castingSpell != null && --castDurationRemaining <= 0) {
                AbstractSpell spell = castingSpell;
                resetCastingState();
                spell.castSpell(player.m_9236_(), castingSpellLevel, player, castSource, triggerCooldown);
            }
        }
    }

    public float getMana() {
        return mana;
    }

    public void setMana(float mana) {
        this.mana = mana;
    }

    public void addMana(float amount) {
        setMana(mana + amount);
    }

    public PlayerCooldowns getPlayerCooldowns() {
        return playerCooldowns;
    }

    public PlayerRecasts getPlayerRecasts() {
        return playerRecasts;
    }

    public SyncedSpellData getSyncedData() {
        return syncedSpellData;
    }

    public boolean isCasting() {
        return castingSpell != null;
    }

    public void initiateCast(AbstractSpell spell, int spellLevel, int castDuration, CastSource castSource, String castingEquipmentSlot, boolean triggerCooldown) {
        this.castingSpell = spell;
        this.castingSpellLevel = spellLevel;
        this.castDurationRemaining = castDuration;
        this.castSource = castSource;
        this.castingEquipmentSlot = castingEquipmentSlot;
        this.triggerCooldown = triggerCooldown;
    }

    /**
     * Only the spell and the remaining time are cleared, and tick still reads the level and source
     * after this call; Iron's reset also clears the cast source.
     */
    public void resetCastingState() {
        castingSpell = null;
        castDurationRemaining = 0;
    }

    public AbstractSpell getCastingSpell() {
        return castingSpell;
    }

    public void handleCastDuration() {
        castDurationRemaining--;
    }

    public int getCastingSpellLevel() {
        return castingSpellLevel;
    }

    public int getCastDurationRemaining() {
        return castDurationRemaining;
    }

    public CastSource getCastSource() {
        return castSource;
    }

    public String getCastingEquipmentSlot() {
        return castingEquipmentSlot;
    }

    /** No cast here carries additional data. */
    public ICastDataSerializable getAdditionalCastData() {
        return null;
    }
}
