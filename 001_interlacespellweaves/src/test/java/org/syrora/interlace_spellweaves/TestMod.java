package org.syrora.interlace_spellweaves;

import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod and starts a server once per test JVM, as the game does once. */
public final class TestMod {
    public static final EntityType<Dummy> DUMMY = EntityType.Builder.m_20704_(Dummy::new, MobCategory.MONSTER).m_20712_("dummy");
    private static ModContainer container;
    private static MinecraftServer server;

    private TestMod() {
    }

    public static synchronized ModContainer load() {
        if (container == null) {
            container = ModLoader.load("iss_csw");
        }
        return container;
    }

    public static synchronized MinecraftServer server() {
        load();
        if (server == null) {
            server = ModLoader.startServer();
        }
        return server;
    }

    /** A plain living entity added to the server's overworld. */
    public static Dummy dummy() {
        Dummy dummy = DUMMY.m_20615_(server().m_129783_());
        server().m_129783_().m_7967_(dummy);
        return dummy;
    }

    public static DamageSource source() {
        return new DamageSource(Holder.m_205709_(new DamageType("generic", 0.0F)));
    }

    public static class Dummy extends LivingEntity {
        public Dummy(EntityType<? extends Dummy> type, Level level) {
            super(type, level);
        }
    }
}
