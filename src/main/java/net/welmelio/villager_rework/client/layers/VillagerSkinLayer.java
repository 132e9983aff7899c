/*
 * Draws the base skin as a grayscale body texture tinted per villager. Sex picks the male or
 * female texture, and the home culture together with the skin variant picks the tint from
 * SkinToneRegistry. As the first layer added, it lies under every other layer.
 */
package net.welmelio.villager_rework.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.welmelio.villager_rework.client.ExtendedVillagerRenderState;
import net.welmelio.villager_rework.client.SkinToneRegistry;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ARGB;

public class VillagerSkinLayer extends RenderLayer<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {
    public VillagerSkinLayer(RenderLayerParent<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ExtendedVillagerRenderState state, float yRot, float xRot) {
        if (state.isInvisible) return;

        String gender = state.isMale ? "male" : "female";
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("villager_rework",
                "textures/entity/villager/skin/" + gender + "_grayscale.png");

        // The first three slots of the returned array are read as red, green and blue.
        // ARGB.colorFromFloat packs them with full alpha into one int, and that color multiplies
        // the grayscale texels.
        float[] rgb = SkinToneRegistry.get(state.homeCulture, state.skinVariant);
        int color = ARGB.colorFromFloat(1.0F, rgb[0], rgb[1], rgb[2]);

        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        // Draws directly instead of through renderColoredCutoutModel and passes
        // OverlayTexture.NO_OVERLAY, so the skin does not take the damage-flash overlay.
        this.getParentModel().renderToBuffer(poseStack, vertexConsumer, packedLight, OverlayTexture.NO_OVERLAY, color);
    }
}
