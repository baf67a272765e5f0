// Stand-in for Curios' CuriosApi: each living entity's curios inventory, whose curios tick as their wearer does.
package top.theillusivec4.curios.api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        // Curios ticks what each living entity wears as it ticks.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class,
                event -> {
                    ICuriosItemHandler inventory = INVENTORIES.get(event.getEntity());
                    if (inventory != null) inventory.tick();
                });
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, ICuriosItemHandler::new));
    }
}
