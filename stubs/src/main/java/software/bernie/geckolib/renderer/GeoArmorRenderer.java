// Stand-in for GeckoLib's GeoArmorRenderer: armor drawn from a GeoModel; before drawing, the bones of the slot
package software.bernie.geckolib.renderer;

// being drawn are shown. No geometry is loaded here, so it has no bones and draws nothing.
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends Model implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected GeoBone head;
    protected EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        this.currentSlot = slot;
    }

    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
    }

    public void setAllBonesVisible(boolean visible) {
        setBoneVisible(head, visible);
    }

    public void setBoneVisible(GeoBone bone, boolean visible) {
        if (bone != null) bone.setHidden(!visible);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        applyBoneVisibilityBySlot(currentSlot);
    }
}
