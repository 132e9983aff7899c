/*
 * Checks that a villager's identity and name survive conversion to a zombie villager and back. It
 * also checks that a villager leaving or converting mid-speech gets its hidden name restored.
 * Speech text displays tagged villager_speech must shrink and despawn on a fixed schedule while
 * untagged displays are left alone. Tests drive the world through GAME.run commands and look at
 * the newest entity or the world's entity list.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.speech.VillagerSpeechState;

class ConversionTest {
    @AfterEach
    void reset() {
        TestWorld.reset();
    }

    /**
     * Conversion produces an entity of a different class, so the result is read back as the newest
     * entity rather than the argument.
     */
    private static Entity convert(Entity entity) {
        output(() -> GAME.run("convert " + entity.getId()));
        return last();
    }

    @Test
    void conversionBothWaysKeepsIdentityAndName() {
        output(() -> GAME.run("spawn villager desert"));
        Entity villager = last();
        VillagerIdentity identity = identityOf(villager);
        String name = villager.getCustomName().getString();
        Entity zombie = convert(villager);
        assertInstanceOf(ZombieVillager.class, zombie);
        assertEquals(identity, identityOf(zombie));
        assertEquals(name, zombie.getCustomName().getString());
        Entity cured = convert(zombie);
        assertInstanceOf(Villager.class, cured);
        assertEquals(identity, identityOf(cured));
        assertEquals(name, cured.getCustomName().getString());
    }

    @Test
    void aVillagerLeavingMidSpeechStopsSpeakingAndKeepsItsName() {
        // "use" starts a speech, which hides the custom name. Removing the villager mid-speech
        // must clear the preserved-name state and put "Karim Haddad" back.
        Villager leaving = identity(join(villager(random(0.5f, Integer.MAX_VALUE))), "desert", "stoic", "Karim", "Haddad", true);
        output(() -> GAME.run("use " + leaving.getId()));
        output(() -> GAME.run("remove " + leaving.getId()));
        assertFalse(VillagerSpeechState.hasPreservedName(leaving));
        assertEquals("Karim Haddad", leaving.getCustomName().getString());

        Villager converted = identity(join(villager(random(0.5f, Integer.MAX_VALUE))), "taiga", "stoic", "Ivan", "Orlov", true);
        output(() -> GAME.run("use " + converted.getId()));
        // The same holds for conversion: the zombie carries the full name even though the villager
        // was speaking when converted.
        assertEquals("Ivan Orlov", convert(converted).getCustomName().getString());
    }

    @Test
    void speechTextDisplaysShrinkFromTick90AndAreGoneAtTick100() {
        output(() -> GAME.run("spawn text_display villager_speech"));
        Display speech = (Display) last();
        output(() -> GAME.run("spawn text_display"));
        Entity other = last();
        // After 89 ticks no transformation has been set, so the shrink has not started.
        output(() -> GAME.run("tick 89"));
        assertNull(speech.getTransformation());
        // Tick 90 starts a 10-tick interpolation to scale 0, so the text reaches nothing at tick
        // 100.
        output(() -> GAME.run("tick"));
        assertEquals(10, speech.getTransformationInterpolationDuration());
        assertEquals(0.0f, speech.getTransformation().scale().x());
        // At tick 99 the display still exists; the next tick, the 100th, removes it while the
        // untagged display stays.
        output(() -> GAME.run("tick 9"));
        assertTrue(level().getAllEntities().contains(speech));
        output(() -> GAME.run("tick"));
        assertFalse(level().getAllEntities().contains(speech));
        assertTrue(level().getAllEntities().contains(other));
    }
}
