/*
 * Holds the current speech bubble for each villager entity id; SpeechBubbleGuiRenderer reads it
 * each frame.
 */
package net.welmelio.villager_rework.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class SpeechBubbleRenderState {

    public record Bubble(
            net.minecraft.network.chat.Component name,
            Component text,
            long expiresAtTick,
            int totalDurationTicks
    ) {}

    private static final Map<Integer, Bubble> activeBubbles = new HashMap<>();

    public static void setBubbleText(int villagerEntityId, Component name, Component text, long currentGameTime, int durationTicks) {
        // A new bubble replaces any earlier one for the same id; a bubble set at tick 1000 for 60
        // ticks shows through tick 1059.
        activeBubbles.put(villagerEntityId, new Bubble(name, text, currentGameTime + durationTicks, durationTicks));
    }

    public static Bubble getBubble(int villagerEntityId, long currentGameTime) {
        Bubble bubble = activeBubbles.get(villagerEntityId);
        if (bubble == null) return null;

        // Entries are dropped only here, on a lookup at or after expiry.
        if (currentGameTime >= bubble.expiresAtTick()) {
            activeBubbles.remove(villagerEntityId);
            return null;
        }
        return bubble;
    }
}
