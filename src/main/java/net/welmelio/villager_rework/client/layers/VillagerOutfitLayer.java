/*
 * Draws a culture-specific outfit over the hair layer and under the profession clothing. It
 * chooses the file from the villager's current culture, not their home culture.
 */
package net.welmelio.villager_rework.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.welmelio.villager_rework.client.ExtendedVillagerRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class VillagerOutfitLayer extends RenderLayer<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {
    public VillagerOutfitLayer(RenderLayerParent<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ExtendedVillagerRenderState state, float yRot, float xRot) {
        if (state.isInvisible) return;


        // As in the profession layer, a null or empty culture falls back to "plains".
        String cultureKey = (state.currentCulture == null || state.currentCulture.isEmpty()) ? "plains" : state.currentCulture;
        // For example, currentCulture "desert" loads textures/entity/villager/outfit/desert.png,
        // and an empty culture loads outfit/plains.png.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("villager_rework",
                "textures/entity/villager/outfit/" + cultureKey + ".png");

        // Color -1 draws the outfit untinted; the culture changes only which file is used.
        this.renderColoredCutoutModel(this.getParentModel(), texture, poseStack, buffer, packedLight, state, -1);
    }
}
