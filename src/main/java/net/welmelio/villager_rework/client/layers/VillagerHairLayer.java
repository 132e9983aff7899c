/*
 * Draws the villager's hair over the face, picking the file from the state's hair style name.
 * Outfits and later layers draw over it.
 */
package net.welmelio.villager_rework.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.welmelio.villager_rework.client.ExtendedVillagerRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class VillagerHairLayer extends RenderLayer<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {
    public VillagerHairLayer(RenderLayerParent<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ExtendedVillagerRenderState state, float yRot, float xRot) {
        if (state.isInvisible) return;

        // The hair style is used as it is; for example, hairStyle "short" loads
        // textures/entity/villager/hair/short.png. Unlike the culture in the outfit layer, a null
        // or empty value gets no fallback.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("villager_rework",
                "textures/entity/villager/hair/" + state.hairStyle + ".png");

        this.renderColoredCutoutModel(this.getParentModel(), texture, poseStack, buffer, packedLight, state, -1);
    }
}
