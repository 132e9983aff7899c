/*
 * Checks the mod's spawn command end to end through the game's command dispatcher. It covers
 * spawning with a chosen culture, archetype and gender, tab suggestions for the culture and
 * archetype arguments, refusal of low-permission sources and incomplete input, and the fallback
 * name for a culture that has no name list. Each test runs a command string, reads the captured
 * chat text and inspects the most recently added entity. The reset after each test keeps entity
 * counts and the last entity from leaking into the next test.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.welmelio.villager_rework.data.VillagerIdentity;

class CommandTest {
    @AfterEach
    void reset() {
        TestWorld.reset();
    }

    @Test
    void spawnCommandMakesAVillagerWithThatIdentityAndTheCulturesType() {
        String chat = output(() -> GAME.run("/villagerrework spawn villager savanna mystic female"));
        assertEquals("[chat] Spawned a Villager (savanna/mystic).", chat.trim());
        Villager villager = (Villager) last();
        VillagerIdentity identity = identityOf(villager);
        // Names, hair style and skin variant are rolled, so they are copied from the result. Only
        // the cultures, the archetype and the two flags are pinned: is_male is false because the
        // command said female, and has_beard is false.
        assertEquals(new VillagerIdentity("savanna", "savanna", "mystic", identity.firstName(), identity.lastName(), identity.hairStyle(), false, false, identity.skinVariant()), identity);
        assertTrue(VillagerRework.NAME_MANAGER.getNamesForCulture("savanna").female_names().contains(identity.firstName()));
        // The vanilla villager type is taken from the culture, so a savanna identity also gets the
        // savanna type.
        assertEquals("savanna", BuiltInRegistries.VILLAGER_TYPE.getKey(villager.getVillagerData().getType()).getPath());
    }

    @Test
    void culturesAndArchetypesAreSuggested() {
        // The prefix "s" narrows the cultures to three, and the assertion fixes both the members
        // and their order.
        assertEquals("[savanna, snow, swamp]", output(() -> GAME.run("suggest /villagerrework spawn villager s")).trim());
        assertEquals("[mercantilist, mystic]", output(() -> GAME.run("suggest /villagerrework spawn trader desert m")).trim());
    }

    @Test
    void aSourceBelowPermission2OrAnIncompleteCommandIsRefused() {
        // Permission level 1 is below the required 2. The message sink discards output, so refusal
        // is seen only as the thrown exception from calling the dispatcher directly.
        CommandSourceStack visitor = new CommandSourceStack(level(), new Vec3(0, 64, 0), new Vec2(0, 0), 1, message -> {});
        assertThrows(CommandSyntaxException.class, () -> GAME.dispatcher().execute("villagerrework spawn villager desert stoic", visitor));
        int before = level().getAllEntities().size();
        // "ncomplete" matches the message whether or not it starts with a capital, and the
        // unchanged entity count proves nothing was spawned.
        assertTrue(output(() -> GAME.run("/villagerrework spawn villager desert")).contains("ncomplete"));
        assertEquals(before, level().getAllEntities().size());
    }

    @Test
    void aTraderOfACultureWithoutNamesIsUnnamed() {
        // atlantis has no name list, so the trader falls back to "Unnamed" as both its first name
        // and its visible custom name.
        output(() -> GAME.run("/villagerrework spawn trader atlantis stoic male"));
        WanderingTrader trader = (WanderingTrader) last();
        assertEquals("Unnamed", identityOf(trader).firstName());
        assertEquals("atlantis", identityOf(trader).currentCulture());
        assertEquals("Unnamed", trader.getCustomName().getString());
    }
}
