/*
 * Draws an archetype overlay over the humanoid model, choosing the texture file by the state's
 * archetype name. It draws after the profession layer and before the beard.
 */
package net.welmelio.villager_rework.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.welmelio.villager_rework.client.ExtendedVillagerRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class VillagerArchetypeLayer extends RenderLayer<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {
    public VillagerArchetypeLayer(RenderLayerParent<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ExtendedVillagerRenderState state, float yRot, float xRot) {
        if (state.isInvisible) return;

        // The archetype string goes into the path as it is, with no fallback, so archetype "x"
        // loads textures/entity/villager/archetype/x.png.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("villager_rework",
                "textures/entity/villager/archetype/" + state.archetype + ".png");

        // Color -1 (opaque white) leaves the texture untinted.
        this.renderColoredCutoutModel(this.getParentModel(), texture, poseStack, buffer, packedLight, state, -1);
    }
}
