package org.syrora.interlace_spellweaves;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.capabilities.magic.PlayerCooldowns;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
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

    /** The server runs as many ticks. */
    public static void tick(int times) {
        for (int i = 0; i < times; i++) {
            server().m_5705_(() -> true);
        }
    }

    /** The server's overworld. */
    public static ServerLevel level() {
        return server().m_129783_();
    }

    /** A new player at x, y, z, logged in to the server's overworld. */
    public static ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server(), level(), new GameProfile(UUID.randomUUID(), "P"));
        player.m_6034_(x, y, z);
        server().login(player);
        return player;
    }

    /** A plain living entity added to the server's overworld. */
    public static Dummy dummy() {
        Dummy dummy = DUMMY.m_20615_(level());
        level().m_7967_(dummy);
        return dummy;
    }

    /** A plain living entity added to the server's overworld, then placed at x, y, z. */
    public static Dummy dummy(double x, double y, double z) {
        Dummy dummy = dummy();
        dummy.m_6034_(x, y, z);
        return dummy;
    }

    /** The entities of the type in the level whose x is less than radius from x. */
    public static <T extends Entity> List<T> near(ServerLevel level, Class<T> type, double x, double radius) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).filter(e -> Math.abs(e.m_20185_() - x) < radius).toList();
    }

    public static PlayerCooldowns cooldowns(ServerPlayer player) {
        return MagicData.getPlayerMagicData(player).getPlayerCooldowns();
    }

    public static DamageSource source() {
        return new DamageSource(Holder.m_205709_(new DamageType("generic", 0.0F)));
    }

    /** A source of the damage type of this id. */
    public static DamageSource source(String type) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type));
        return new DamageSource(new Holder.Reference<>(key, new DamageType(type, 0.1F)));
    }

    /** The class of this name if the test classes' loader has loaded it, else null. */
    public static Class<?> loadedClass(String name) throws ReflectiveOperationException {
        Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
        findLoaded.setAccessible(true);
        return (Class<?>) findLoaded.invoke(TestMod.class.getClassLoader(), name);
    }

    public static class Dummy extends LivingEntity {
        public Dummy(EntityType<? extends Dummy> type, Level level) {
            super(type, level);
        }
    }
}
