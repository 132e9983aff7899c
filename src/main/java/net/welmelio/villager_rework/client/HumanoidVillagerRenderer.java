/*
 * Draws villagers on the player-shaped humanoid model instead of the usual villager model, and
 * builds each villager's look from a stack of texture layers. extractRenderState copies the
 * villager's trade data and identity attachment into an ExtendedVillagerRenderState. render then
 * picks the wide or slim model from that state. Each layer added in the constructor reads the same
 * state to choose its texture and draws onto whichever model render last set.
 */
package net.welmelio.villager_rework.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.welmelio.villager_rework.client.layers.CustomProfessionLayer;
import net.welmelio.villager_rework.client.layers.VillagerArchetypeLayer;
import net.welmelio.villager_rework.client.layers.VillagerBeardLayer;
import net.welmelio.villager_rework.client.layers.VillagerFaceLayer;
import net.welmelio.villager_rework.client.layers.VillagerHairLayer;
import net.welmelio.villager_rework.client.layers.VillagerOutfitLayer;
import net.welmelio.villager_rework.client.layers.VillagerSkinLayer;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

public class HumanoidVillagerRenderer extends LivingEntityRenderer<Villager, ExtendedVillagerRenderState, HumanoidModel<ExtendedVillagerRenderState>> {
    /**
     * Two baked copies of the player model. render swaps the inherited model field between them,
     * so the model passed to super in the constructor is replaced before any frame draws.
     */
    private final HumanoidModel<ExtendedVillagerRenderState> wideModel;
    private final HumanoidModel<ExtendedVillagerRenderState> slimModel;

    public HumanoidVillagerRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.5, is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
        this.wideModel = new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER));
        this.slimModel = new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM));

        // Layers draw in the order they are added. The skin goes first, and each later texture
        // (face, hair, outfit, profession, archetype, beard) draws over the ones before it.
        this.addLayer(new VillagerSkinLayer(this));
        this.addLayer(new VillagerFaceLayer(this));
        this.addLayer(new VillagerHairLayer(this));
        this.addLayer(new VillagerOutfitLayer(this));
        this.addLayer(new CustomProfessionLayer(this));
        this.addLayer(new VillagerArchetypeLayer(this));
        this.addLayer(new VillagerBeardLayer(this));
    }

    //Create state data
    @Override
    public ExtendedVillagerRenderState createRenderState() {
        return new ExtendedVillagerRenderState();
    }

    //Push data from attachments to state
    @Override
    public void extractRenderState(Villager entity, ExtendedVillagerRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);

        state.villagerData = entity.getVillagerData();

        // Without the identity attachment, the fields take VillagerIdentity.DEFAULT, so a state
        // last filled for another villager does not keep that villager's looks.
        VillagerIdentity id = entity.hasData(ModAttachments.IDENTITY) ? entity.getData(ModAttachments.IDENTITY) : VillagerIdentity.DEFAULT;
        state.homeCulture = id.homeCulture();
        state.currentCulture = id.currentCulture();
        state.archetype = id.archetype();
        state.hairStyle = id.hairStyle();
        state.isMale = id.isMale();
        state.hasBeard = id.hasBeard();
        state.skinVariant = id.skinVariant();

        // Slimness follows sex alone: a state with isMale false gets the slim-armed player model.
        state.isSlim = !state.isMale;
    }

    //Pick the wide or slim model from the state
    @Override
    public void render(ExtendedVillagerRenderState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model must be set before super.render, because that call poses this.model and the
        // layers fetch it through getParentModel.
        if (state.isSlim) {
            this.model = slimModel;
        } else {
            this.model = wideModel;
        }
        super.render(state, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(ExtendedVillagerRenderState state) {
        // Every villager shares this one base texture; the visible look comes from the layers.
        return ResourceLocation.fromNamespaceAndPath("villager_rework", "textures/entity/villager/empty.png");
    }
}
