/*
 * Carries the villager, a possibly null player and the level that a SpeechCondition is tested
 * against.
 */
package net.welmelio.villager_rework.speech.condition;

import javax.annotation.Nullable;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record SpeechContext(
        Villager villager,
        @Nullable Player player,
        Level level
) {}
