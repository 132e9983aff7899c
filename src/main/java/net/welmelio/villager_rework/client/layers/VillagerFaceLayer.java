/*
 * Draws one shared face texture for every visible villager. It is added right after the skin, so
 * hair and clothing draw above it.
 */
package net.welmelio.villager_rework.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.welmelio.villager_rework.client.ExtendedVillagerRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class VillagerFaceLayer extends RenderLayer<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {
    public VillagerFaceLayer(RenderLayerParent<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ExtendedVillagerRenderState state, float yRot, float xRot) {
        if (state.isInvisible) return;

        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("villager_rework",
                "textures/entity/villager/skin/face.png");

        // The face draws untinted (color -1), so it keeps its own colors while the skin beneath it
        // is tinted per villager.
        this.renderColoredCutoutModel(this.getParentModel(), texture, poseStack, buffer, packedLight, state, -1);
    }
}
