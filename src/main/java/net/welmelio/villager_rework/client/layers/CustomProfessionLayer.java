/*
 * Draws a villager's profession clothing and, for adults, a badge for their trade level over the
 * humanoid model. Texture locations are built from the profession, current culture and level. They
 * are kept in two static maps shared by every instance, so each path is built once per key.
 */
package net.welmelio.villager_rework.client.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.welmelio.villager_rework.client.ExtendedVillagerRenderState;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;

public class CustomProfessionLayer extends RenderLayer<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {

    /**
     * Keyed by "profession:culture". For example, a farmer with an empty culture maps
     * "farmer:plains" to textures/entity/villager/profession/plains/farmer.png. Entries are never
     * removed.
     */
    private static final Map<String, ResourceLocation> PROFESSION_CACHE = new HashMap<>();
    /**
     * Holds one entry per level number seen, each pointing at a level badge texture.
     */
    private static final Map<Integer, ResourceLocation> LEVEL_CACHE = new HashMap<>();

    public CustomProfessionLayer(RenderLayerParent<ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, ExtendedVillagerRenderState state, float yRot, float xRot) {
        if (state.isInvisible) return;

        VillagerData data = state.villagerData;
        // If the state's villager data is null, this layer draws nothing.
        if (data == null) return;

        VillagerProfession profession = data.getProfession();
        // Villagers without a profession get neither the clothing nor the level badge.
        if (profession == VillagerProfession.NONE) return;

        ResourceLocation professionTexture = getProfessionTexture(state, profession);
        // A color of -1 is opaque white, so the texture draws untinted.
        this.renderColoredCutoutModel(this.getParentModel(), professionTexture, poseStack, buffer, packedLight, state, -1);

        // Babies show the profession clothing but no level badge.
        if (!state.isBaby) {
            int level = data.getLevel();
            ResourceLocation levelTexture = getLevelTexture(level);
            this.renderColoredCutoutModel(this.getParentModel(), levelTexture, poseStack, buffer, packedLight, state, -1);
        }
    }

    private ResourceLocation getProfessionTexture(ExtendedVillagerRenderState extState, VillagerProfession profession) {
        ResourceLocation profId = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
        String profKey = profId.getPath();

        // A null or empty culture uses the plains folder.
        String cultureKey = (extState.currentCulture == null || extState.currentCulture.isEmpty()) ? "plains" : extState.currentCulture;
        String cacheKey = profKey + ":" + cultureKey;

        return PROFESSION_CACHE.computeIfAbsent(cacheKey, k ->
                ResourceLocation.fromNamespaceAndPath("villager_rework", "textures/entity/villager/profession/" + cultureKey + "/" + profKey + ".png")
        );
    }

    private ResourceLocation getLevelTexture(int level) {
        return LEVEL_CACHE.computeIfAbsent(level, l -> {
            // Level 2 maps to iron, 3 to gold, 4 to emerald and 5 to diamond. Level 1 and any
            // value outside 2 to 5, such as 0 or 6, fall back to stone.
            String material = switch (l) {
                case 2 -> "iron";
                case 3 -> "gold";
                case 4 -> "emerald";
                case 5 -> "diamond";
                default -> "stone";
            };
            return ResourceLocation.fromNamespaceAndPath("villager_rework", "textures/entity/villager/profession_level/" + material + ".png");
        });
    }
}
