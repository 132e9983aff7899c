/*
 * Draws villager speech bubbles on the HUD after each GUI frame. For every villager in the render
 * list with an unexpired bubble in SpeechBubbleRenderState, it projects a point above the head
 * into GUI coordinates by hand, using the camera angles, the FOV option and the GUI aspect ratio.
 * It scales the text with distance and shrinks it away over the final ten ticks. The name and the
 * wrapped message are drawn centered, stacked so that their bottom edge sits on the projected
 * point.
 */
package net.welmelio.villager_rework.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.welmelio.villager_rework.Config;
import net.welmelio.villager_rework.VillagerRework;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = VillagerRework.MODID, value = Dist.CLIENT)
public class SpeechBubbleGuiRenderer {

    // Bubble styling
    private static final int MAX_WRAP_WIDTH = 130;
    private static final float BUBBLE_SCALE_MULTIPLIER = 1.2f;

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // Skip when not in a world, the GUI is hidden, or bubbles are disabled
        if (mc.level == null || mc.player == null || mc.options.hideGui || !Config.SHOW_SPEECH_BUBBLES.get()) {
            return;
        }

        Camera camera = mc.gameRenderer.getMainCamera();
        DeltaTracker deltaTracker = event.getPartialTick();
        float pTicks = deltaTracker.getGameTimeDeltaPartialTick(true);

        GuiGraphics guiGraphics = event.getGuiGraphics();
        Font font = mc.font;

        // Get Camera Projection Variables
        Vec3 camPos = camera.getPosition();
        float pitchRad = (float) Math.toRadians(camera.getXRot());
        float yawRad = (float) Math.toRadians(-camera.getYRot());

        float cosPitch = Mth.cos(pitchRad);
        float sinPitch = Mth.sin(pitchRad);
        float cosYaw = Mth.cos(yawRad);
        float sinYaw = Mth.sin(yawRad);

        // Yaw is negated: at yaw 0 and pitch 0, forward is (0, 0, 1), right comes out as (-1, 0,
        // 0) and up as (0, 1, 0); positive pitch looks down and gives a negative y.
        Vec3 forward = new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
        Vec3 right = forward.cross(new Vec3(0, 1, 0)).normalize();
        Vec3 up = right.cross(forward).normalize();

        // Retrieve raw viewport settings
        float fovDeg = mc.options.fov().get();
        float halfFovRad = (float) Math.toRadians(fovDeg) * 0.5f;
        float tanHalfFov = (float) Math.tan(halfFovRad);
        int guiWidth = guiGraphics.guiWidth();
        int guiHeight = guiGraphics.guiHeight();
        // The FOV option is treated as the vertical angle, e.g. 70 degrees gives tanHalfFov of
        // about 0.70.
        float aspect = (float) guiWidth / guiHeight;

        for (Entity entity : mc.level.entitiesForRendering()) {
            if (!(entity instanceof AbstractVillager villager)) continue;

            // getBubble removes an expired entry when asked, so this loop also clears expired
            // bubbles of the villagers it visits.
            SpeechBubbleRenderState.Bubble bubble = SpeechBubbleRenderState.getBubble(
                    villager.getId(), mc.level.getGameTime());
            if (bubble == null) continue;

            // Interpolate coordinates
            double x = Mth.lerp(pTicks, villager.xOld, villager.getX());
            double y = Mth.lerp(pTicks, villager.yOld, villager.getY()) + villager.getBbHeight() + 0.6;
            double z = Mth.lerp(pTicks, villager.zOld, villager.getZ());

            // Compute offset vector relative to the active camera
            Vec3 toTarget = new Vec3(x - camPos.x, y - camPos.y, z - camPos.z);

            double depth = toTarget.dot(forward);
            // The depth limit also keeps the divisions below away from zero.
            if (depth <= 0.05 || toTarget.length() > 32.0) continue; // Cull elements behind the camera or too far away

            // Project to HUD Space Coordinates
            double halfHeightAtDepth = depth * tanHalfFov;
            double halfWidthAtDepth = halfHeightAtDepth * aspect;

            float ndcX = (float) (toTarget.dot(right) / halfWidthAtDepth);
            float ndcY = (float) (toTarget.dot(up) / halfHeightAtDepth);

            // Example with FOV 70 on a 480x270 GUI: a bubble 10 blocks ahead and 2 to the right
            // has halfWidthAtDepth about 12.45, ndcX about 0.16 and screenX about 279. Y is
            // flipped because GUI y grows downward.
            float screenX = (ndcX + 1.0f) * 0.5f * guiWidth;
            float screenY = (1.0f - ndcY) * 0.5f * guiHeight;

            // Fade out timer and dynamic proportional perspective scaling
            long ticksRemaining = bubble.expiresAtTick() - mc.level.getGameTime();
            // Full size until the last 10 ticks, then a linear shrink to zero, e.g. 5 ticks left
            // gives 0.5.
            float lifeScale = ticksRemaining < 10 ? Math.max(0.0f, ticksRemaining / 10.0f) : 1.0f;

            float nametagWorldScale = 0.025f;
            // guiHeight / (2 * depth * tanHalfFov) is GUI units per block at that depth; at 10
            // blocks with the numbers above this gives 0.025 * 1.2 * 270 / 14, about 0.58.
            float scale = (float) (nametagWorldScale * BUBBLE_SCALE_MULTIPLIER * guiHeight / (2.0 * depth * tanHalfFov)) * lifeScale;

            if (scale <= 0.001f) continue;

            // Render native screen coordinate matrix block
            PoseStack poseStack = guiGraphics.pose();
            // The push and the matching pop keep this villager's translate and scale off the next
            // villager and the rest of the GUI.
            poseStack.pushPose();

            poseStack.translate(screenX, screenY, 0.0f);
            poseStack.scale(scale, scale, 1.0f);

            // Pre-compute wrapped text layout bounds and width.
            List<net.minecraft.util.FormattedCharSequence> messageLines = font.split(bubble.text(), MAX_WRAP_WIDTH);
            int lineHeight = font.lineHeight;
            int nameGap = 2; // Additional pixel padding between NPC Name and Speech

            int totalLines = 1 + messageLines.size();
            // Starts high enough that the block ends exactly at the anchor: with two message lines
            // and lineHeight 9, the name is at -29, the lines are at -18 and -9, and the cursor
            // finishes at 0.
            int cursorY = -(totalLines * lineHeight + nameGap);

            // Render the name, centered
            Component nameComponent = bubble.name();
            int nameWidth = font.width(nameComponent);
            guiGraphics.drawString(font, nameComponent, -(nameWidth / 2), cursorY, 0xFFFFFF, true);
            cursorY += lineHeight + nameGap;

            // Render Dialog Body Text Layout Lines
            for (net.minecraft.util.FormattedCharSequence line : messageLines) {
                int lineWidth = font.width(line);
                guiGraphics.drawString(font, line, -(lineWidth / 2), cursorY, 0xFFFFFF, true);
                cursorY += lineHeight;
            }

            poseStack.popPose();
        }
    }
}
