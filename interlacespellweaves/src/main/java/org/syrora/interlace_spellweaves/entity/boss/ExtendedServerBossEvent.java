/*
 * Server boss bar that sends two floats to clients in their own packets, keyed by the boss UUID.
 * setMaxHP and setHurtNum store the value and send it to each player from m_8324_. addPlayer sends
 * both stored values right after the base add. removePlayer, removeAllPlayers and setVisible only
 * call the base methods.
 */
package org.syrora.interlace_spellweaves.entity.boss;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;

import org.syrora.interlace_spellweaves.network.NetworkHandler;
import org.syrora.interlace_spellweaves.network.bossbar.S2CBossHurtPacket;
import org.syrora.interlace_spellweaves.network.bossbar.S2CBossMaxHPacket;

/**
 * A boss bar that also carries the boss's max health and its last hurt number to its players,
 * keyed by the boss's UUID. A player added later gets the current values.
 */
public class ExtendedServerBossEvent extends ServerBossEvent {
    private final UUID bossId;
    /**
     * Both values start at 0, so a player added before the first set gets 0 for each.
     */
    private float maxHP;
    private float hurtNum;

    public ExtendedServerBossEvent(UUID bossId, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(name, color, overlay);
        this.bossId = bossId;
    }

    public void addPlayer(ServerPlayer player) {
        super.m_6543_(player);
        // The max health packet goes before the hurt packet, so a new player gets both current
        // values in that order.
        NetworkHandler.sendToPlayer(new S2CBossMaxHPacket(bossId, maxHP), player);
        NetworkHandler.sendToPlayer(new S2CBossHurtPacket(bossId, hurtNum), player);
    }

    public void removePlayer(ServerPlayer player) {
        super.m_6539_(player);
    }

    public void removeAllPlayers() {
        super.m_7706_();
    }

    public void setVisible(boolean visible) {
        super.m_8321_(visible);
    }

    public void setMaxHP(float maxHP) {
        this.maxHP = maxHP;
        m_8324_().forEach(player -> NetworkHandler.sendToPlayer(new S2CBossMaxHPacket(bossId, maxHP), player));
    }

    public void setHurtNum(float hurtNum) {
        this.hurtNum = hurtNum;
        m_8324_().forEach(player -> NetworkHandler.sendToPlayer(new S2CBossHurtPacket(bossId, hurtNum), player));
    }
}
