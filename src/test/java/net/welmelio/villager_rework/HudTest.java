/*
 * Renders speech bubbles through the "frame" command and checks the [hud] text it prints. Each
 * line of output reports a screen position, a scale and one line of drawn text. Bubbles are
 * registered directly in SpeechBubbleRenderState with a 100-tick lifetime. The tests cover layout,
 * hiding rules and the shrink at the end of a bubble's life.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.welmelio.villager_rework.client.SpeechBubbleRenderState;

class HudTest {
    @AfterEach
    void reset() {
        TestWorld.reset();
    }

    /**
     * Places the villager on the z axis. A positive z of 3.5 is in view, -3.5 is behind the camera
     * and 36.5 is beyond the 32-block limit.
     */
    private static Villager talkingAt(double z) {
        Villager villager = join(villager(random(0.5f, Integer.MAX_VALUE)));
        villager.moveTo(0.5, 64, z, 0, 0);
        // The bubble starts at the current game time and lasts 100 ticks.
        SpeechBubbleRenderState.setBubbleText(villager.getId(), Component.literal("Ann"), Component.literal("Fine weather for trading, friend."), level().getGameTime(), 100);
        return villager;
    }

    private static float scale(String frame) {
        // Reads the scale from the name line "scale X: Ann". If that line is missing, the failure
        // message shows the whole frame.
        Matcher matcher = Pattern.compile("scale ([0-9.]+): Ann").matcher(frame);
        assertTrue(matcher.find(), frame);
        return Float.parseFloat(matcher.group(1));
    }

    @Test
    void aFrameDrawsTheNameAndTheWrappedLineAboveTheVillager() {
        talkingAt(3.5);
        String frame = output(() -> GAME.run("frame"));
        // Expects the name line first at an x of 198.something, then the text wrapped into two
        // lines at "Fine weather for".
        assertTrue(frame.matches("(?s)\\[hud] \\(198\\.\\d, [\\d.]+\\) scale [\\d.]+: Ann\n"
                + "\\[hud] .*: Fine weather for\n\\[hud] .*: trading, friend\\.\n"), frame);
    }

    @Test
    void noBubbleBehindTheCameraBeyond32BlocksWithBubblesOffOrTheGuiHidden() {
        talkingAt(-3.5);
        talkingAt(36.5);
        // Neither the bubble behind the camera nor the distant one is drawn, so the frame is
        // empty.
        assertEquals("", output(() -> GAME.run("frame")));
        talkingAt(3.5);
        Config.SHOW_SPEECH_BUBBLES.set(false);
        try {
            assertEquals("", output(() -> GAME.run("frame")));
        } finally {
            Config.SHOW_SPEECH_BUBBLES.set(true);
        }
        Minecraft.getInstance().options.hideGui = true;
        assertEquals("", output(() -> GAME.run("frame")));
    }

    @Test
    void aBubbleShrinksOverItsLast10Ticks() {
        talkingAt(3.5);
        float full = scale(output(() -> GAME.run("frame")));
        // At 90 ticks the bubble is still at full scale, because shrinking covers only ticks 90 to
        // 100.
        output(() -> GAME.run("tick 90"));
        assertEquals(full, scale(output(() -> GAME.run("frame"))), 0.01f);
        // At 95 ticks, five of the last ten ticks remain, so the scale is 5/10 of full, within
        // 0.01.
        output(() -> GAME.run("tick 5"));
        assertEquals(full / 2, scale(output(() -> GAME.run("frame"))), 0.01f);
    }
}
