// Stand-in for Curios' ICuriosItemHandler: the curios an entity wears, by slot; a worn curio's attribute modifiers
// apply to its wearer until it is taken off.
package top.theillusivec4.curios.api.type.capability;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

public class ICuriosItemHandler {
    private final LivingEntity wearer;
    private final List<SlotResult> worn = new ArrayList<>();

    public ICuriosItemHandler(LivingEntity wearer) {
        this.wearer = wearer;
    }

    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        return worn.stream().filter(result -> filter.test(result.stack())).findFirst();
    }

    /** Puts the stack in the slot (an empty stack takes off what is there). */
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        SlotContext context = new SlotContext(identifier, wearer, index, false, true);
        UUID uuid = UUID.nameUUIDFromBytes((identifier + index).getBytes());
        worn.removeIf(result -> {
            if (!result.slotContext().identifier().equals(identifier) || result.slotContext().index() != index) return false;
            if (result.stack().m_41720_() instanceof ICurioItem curio) {
                wearer.m_21204_().m_22161_(curio.getAttributeModifiers(context, uuid, result.stack()));
            }
            return true;
        });
        if (stack.m_41619_()) return;
        worn.add(new SlotResult(context, stack));
        if (stack.m_41720_() instanceof ICurioItem curio) {
            curio.onEquip(context, ItemStack.f_41583_, stack);
            wearer.m_21204_().m_22178_(curio.getAttributeModifiers(context, uuid, stack));
        }
    }

    /** Ticks each worn curio. */
    public void tick() {
        for (SlotResult result : List.copyOf(worn)) {
            if (result.stack().m_41720_() instanceof ICurioItem curio) {
                curio.curioTick(result.slotContext(), result.stack());
            }
        }
    }
}
