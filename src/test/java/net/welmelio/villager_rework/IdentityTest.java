/*
 * Checks how villagers and traders get and keep their identity. It covers loading name lists on
 * start and reload, culture and name assignment on joining, the weighted archetype roll, and
 * keeping an existing identity. It also covers name generation for a gender with no names, both
 * identity codecs, and skin tone lookup. Identities are read through identityOf and name lists
 * through VillagerRework.NAME_MANAGER, which the tests reload.
 */
package net.welmelio.villager_rework;

import static net.welmelio.villager_rework.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.welmelio.villager_rework.client.SkinToneRegistry;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.data.names.CultureNames;
import net.welmelio.villager_rework.data.names.NameGenerator;

class IdentityTest {
    @AfterEach
    void reset() {
        TestWorld.reset();
    }

    /**
     * Chooses the male or female name list of the identity's current culture.
     */
    private static List<String> namesFor(VillagerIdentity identity) {
        CultureNames names = VillagerRework.NAME_MANAGER.getNamesForCulture(identity.currentCulture());
        return identity.isMale() ? names.male_names() : names.female_names();
    }

    @Test
    void namesAreReadOnLoadAndReloadAndAMalformedFileIsSkipped() {
        // testland is an extra culture that loads beside the seven vanilla ones, while the
        // malformed "broken" file is skipped and yields null.
        for (String culture : new String[]{"plains", "desert", "savanna", "taiga", "snow", "jungle", "swamp", "testland"}) {
            assertNotNull(VillagerRework.NAME_MANAGER.getNamesForCulture(culture), culture);
        }
        assertNull(VillagerRework.NAME_MANAGER.getNamesForCulture("broken"));
        output(() -> GAME.run("reload"));
        // After the reload the mixed-case key "Desert" still resolves.
        assertNotNull(VillagerRework.NAME_MANAGER.getNamesForCulture("Desert"));
    }

    @Test
    void joiningVillagersAndTradersGetACultureAndANameUnlessNamesAreOff() {
        output(() -> GAME.run("spawn villager desert"));
        Entity villager = last();
        VillagerIdentity identity = identityOf(villager);
        assertEquals("desert", identity.currentCulture());
        assertTrue(namesFor(identity).contains(identity.firstName()));
        assertEquals(identity.firstName() + " " + identity.lastName(), villager.getCustomName().getString());
        // The name is set as the custom name but is not forced visible.
        assertFalse(villager.isCustomNameVisible());

        output(() -> GAME.run("spawn wandering_trader"));
        assertTrue(namesFor(identityOf(last())).contains(identityOf(last()).firstName()));

        // With custom names off, a culture is still assigned but no name is given and no custom
        // name is set. The finally block turns names back on for later tests.
        Config.USE_CUSTOM_NAMES.set(false);
        try {
            output(() -> GAME.run("spawn villager taiga"));
            assertEquals("taiga", identityOf(last()).currentCulture());
            assertFalse(identityOf(last()).hasName());
            assertNull(last().getCustomName());
        } finally {
            Config.USE_CUSTOM_NAMES.set(true);
        }
    }

    @Test
    void archetypeFollowsTheWeightedRollOfVillagersAndTraders() {
        // Rolls sit just either side of each band edge. Villagers are about 30% jovial, 30%
        // cynical, 20% stoic, 10% mercantilist, 5% mystic and 5% eccentric. Traders are about 40%
        // mercantilist, 20% jovial, 15% cynical, 10% stoic, 10% mystic and 5% eccentric. For
        // example, 0.751 is stoic for a villager (0.6 to 0.8) and for a trader (0.75 to 0.85).
        float[] rolls = {0.0f, 0.299f, 0.301f, 0.399f, 0.401f, 0.599f, 0.601f, 0.749f, 0.751f, 0.799f, 0.801f, 0.849f, 0.851f, 0.899f, 0.901f, 0.949f, 0.951f};
        String[] villagers = {"jovial", "jovial", "cynical", "cynical", "cynical", "cynical", "stoic", "stoic", "stoic", "stoic",
                "mercantilist", "mercantilist", "mercantilist", "mercantilist", "mystic", "mystic", "eccentric"};
        String[] traders = {"mercantilist", "mercantilist", "mercantilist", "mercantilist", "jovial", "jovial", "cynical", "cynical",
                "stoic", "stoic", "stoic", "stoic", "mystic", "mystic", "mystic", "mystic", "eccentric"};
        List<String> seenVillagers = new ArrayList<>();
        List<String> seenTraders = new ArrayList<>();
        for (float roll : rolls) {
            seenVillagers.add(identityOf(join(villager(random(roll, 0)))).archetype());
            seenTraders.add(identityOf(join(trader(random(roll, 0)))).archetype());
        }
        assertEquals(List.of(villagers), seenVillagers);
        assertEquals(List.of(traders), seenTraders);
    }

    @Test
    void aVillagerThatJoinsWithANameKeepsItsIdentity() {
        // The identity is set before joining, and joining must neither reroll it nor replace the
        // custom name built from it.
        AbstractVillager villager = identity(villager(random(0.5f, 0)), "taiga", "stoic", "Ivan", "Orlov", true);
        VillagerIdentity before = identityOf(villager);
        join(villager);
        assertEquals(before, identityOf(villager));
        assertEquals("Ivan Orlov", villager.getCustomName().getString());
    }

    @Test
    void aMaleWithNoMaleNamesStaysUnnamedAndAFemaleGetsNoSurname() {
        // testland offers no male names, so the male stays unnamed with no custom name.
        Villager male = identity(villager(random(0.5f, 0)), "testland", "jovial", "", "", true);
        NameGenerator.assignRandomName(male);
        assertFalse(identityOf(male).hasName());
        assertNull(male.getCustomName());
        // The female gets "Ada" with an empty surname, and the custom name is the first name
        // alone.
        Villager female = identity(villager(random(0.5f, 0)), "testland", "jovial", "", "", false);
        NameGenerator.assignRandomName(female);
        assertEquals("Ada", female.getCustomName().getString());
        assertEquals("", identityOf(female).lastName());
    }

    @Test
    void identityCodecRefusesASkinVariantOutsideOneAndTwo() {
        // Gson's parser accepts single quotes and unquoted keys. %d receives the skin variant
        // under test.
        String json = "{home_culture:'desert',current_culture:'taiga',archetype:'stoic',first_name:'Ann',last_name:'Orlov',"
                + "hair_style:'bun_red',is_male:false,has_beard:false,skin_variant:%d}";
        List<String> errors = new ArrayList<>();
        assertEquals(new VillagerIdentity("desert", "taiga", "stoic", "Ann", "Orlov", "bun_red", false, false, 2),
                VillagerIdentity.VILLAGER_IDENTITY_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json.formatted(2))).resultOrPartial(errors::add).orElseThrow());
        // Variant 3 is rejected, so the parse yields no result. Because the variant-2 parse added
        // nothing, the single error comes from this failed parse.
        assertTrue(VillagerIdentity.VILLAGER_IDENTITY_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json.formatted(3))).resultOrPartial(errors::add).isEmpty());
        assertEquals(1, errors.size());
    }

    @Test
    void identityStreamCodecReadsBackWhatItWrote() {
        // An empty last name must survive the binary round trip as well.
        VillagerIdentity identity = new VillagerIdentity("desert", "taiga", "mystic", "Ann", "", "bun_red", false, false, 2);
        ByteBuf buffer = Unpooled.buffer();
        VillagerIdentity.STREAM_CODEC.encode(buffer, identity);
        assertEquals(identity, VillagerIdentity.STREAM_CODEC.decode(buffer));
    }

    @Test
    void skinToneIsLookedUpByCultureAndVariantAndIsWhiteWhenUnknown() {
        // Tones are RGB float triples. An unknown culture gets white, and each vanilla culture's
        // variant 1 is something other than white.
        assertArrayEquals(new float[]{0.62f, 0.42f, 0.32f}, SkinToneRegistry.get("desert", 2));
        assertArrayEquals(new float[]{1.0f, 1.0f, 1.0f}, SkinToneRegistry.get("atlantis", 1));
        for (String culture : new String[]{"plains", "desert", "savanna", "taiga", "snow", "jungle", "swamp"}) {
            assertFalse(Arrays.equals(new float[]{1.0f, 1.0f, 1.0f}, SkinToneRegistry.get(culture, 1)), culture);
        }
    }
}
