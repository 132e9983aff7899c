/*
 * Registers an operator-only /villagerrework spawn command that creates a villager or wandering
 * trader at the caller's position, using a culture word, an archetype word and an optional gender.
 * Registration builds one argument subtree that serves both entity kinds, and each executes branch
 * calls spawnVillager. spawnVillager creates the entity, places it, runs applyIdentity and only
 * then adds it to the level. applyIdentity rolls the looks, asks NameGenerator for a name pair
 * from the culture dictionary, stores a VillagerIdentity attachment and sets the custom name; for
 * a real Villager it also sets the vanilla type to match the culture.
 */
package net.welmelio.villager_rework.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.data.names.NameGenerator;
import net.welmelio.villager_rework.registry.ModAttachments;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "villager_rework")
public class VillagerDebugCommand {

    // Predefined arrays for command auto-completion
    private static final String[] KNOWN_ARCHETYPES = {"jovial", "cynical", "stoic", "mercantilist", "mystic", "eccentric"};
    /**
     * These seven words are the same ones NameGenerator uses for wandering traders, but here they
     * only feed tab completion.
     */
    private static final String[] KNOWN_CULTURES = {"plains", "desert", "savanna", "taiga", "snow", "jungle", "swamp"};

    /**
     * Suggestions are hints only: the arguments are plain words, so an unlisted archetype or
     * culture is still accepted and passed through unchanged.
     */
    private static final SuggestionProvider<CommandSourceStack> ARCHETYPE_SUGGESTIONS =
            (ctx, builder) -> SharedSuggestionProvider.suggest(KNOWN_ARCHETYPES, builder);

    private static final SuggestionProvider<CommandSourceStack> CULTURE_SUGGESTIONS =
            (ctx, builder) -> SharedSuggestionProvider.suggest(KNOWN_CULTURES, builder);

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The requires check sits on the root node, so it gates every child, and every spawn form
        // needs permission level 2.
        event.getDispatcher().register(
                Commands.literal("villagerrework")
                        .requires(source -> source.hasPermission(2))

                        // /villagerrework spawn <villager|trader> <culture> <archetype> [male/female]
                        .then(Commands.literal("spawn")
                                .then(Commands.literal("villager")
                                        .then(cultureArchetypeGender(false))
                                )
                                .then(Commands.literal("trader")
                                        .then(cultureArchetypeGender(true))
                                )
                        )
        );
    }

    // Helper to handle the complex command trees for both Villager and Trader
    private static RequiredArgumentBuilder<CommandSourceStack, String> cultureArchetypeGender(boolean isTrader) {
        // Each executes lambda captures isTrader, so the same tree yields a villager under one
        // literal and a trader under the other. The third argument passed to spawnVillager has
        // three states: null rolls the gender, true forces male and false forces female.
        return Commands.argument("culture", StringArgumentType.word())
                .suggests(CULTURE_SUGGESTIONS)
                .then(Commands.argument("archetype", StringArgumentType.word())
                        .suggests(ARCHETYPE_SUGGESTIONS)
                        // LEVEL 1: /villagerrework spawn villager plains jovial
                        // Action: Random gender.
                        .executes(ctx -> spawnVillager(ctx, isTrader, null))

                        // LEVEL 2: /villagerrework spawn villager plains jovial male
                        // Action: Forced Male. Possible appendages.
                        .then(Commands.literal("male")
                                .executes(ctx -> spawnVillager(ctx, isTrader, true))
                        )
                        // LEVEL 2: /villagerrework spawn villager plains jovial female
                        // Action: Forced Female. No appendages.
                        .then(Commands.literal("female")
                                .executes(ctx -> spawnVillager(ctx, isTrader, false))
                        )
                );
    }

    /**
     * Returns the command result count: 1 after spawning, or 0 when entity creation yields null.
     * Example: "/villagerrework spawn trader taiga mystic female" arrives here with isTrader true
     * and forceMale false.
     */
    private static int spawnVillager(CommandContext<CommandSourceStack> ctx, boolean isTrader, Boolean forceMale) throws CommandSyntaxException {
        CommandSourceStack source = ctx.getSource();
        ServerLevel level = source.getLevel();

        String culture = StringArgumentType.getString(ctx, "culture");
        String archetype = StringArgumentType.getString(ctx, "archetype");

        Vec3 pos = source.getPosition();
        Vec2 rot = source.getRotation();
        // BlockPos.containing floors each coordinate, so a source at x = -0.5 gives block x = -1.
        // This block is used only for creation; moveTo below restores the exact position.
        BlockPos spawnBlockPos = BlockPos.containing(pos.x, pos.y, pos.z);

        AbstractVillager entity;
        if (isTrader) {
            // MobSpawnType.COMMAND marks the spawn as made by a command, and the two false flags
            // turn off the vertical offsets that create can apply.
            entity = EntityType.WANDERING_TRADER.create(level, null, spawnBlockPos, MobSpawnType.COMMAND, false, false);
        } else {
            entity = EntityType.VILLAGER.create(level, null, spawnBlockPos, MobSpawnType.COMMAND, false, false);
        }

        if (entity == null) {
            source.sendFailure(Component.literal("Failed to create entity."));
            return 0;
        }

        // Yaw comes from the source's rotation y and pitch is fixed at 0, so the entity faces the
        // caller's horizontal direction.
        entity.moveTo(pos.x, pos.y, pos.z, rot.y, 0f);

        // Apply gender rules and assign the dictionary name!
        applyIdentity(entity, culture, archetype, forceMale, level.getRandom());

        // Identity, name and type are all set before this call, so the entity enters the level
        // already carrying them.
        level.addFreshEntity(entity);
        final String spawnType = isTrader ? "Wandering Trader" : "Villager";

        // The message is built lazily through the supplier, and passing true also relays it to
        // other operators.
        source.sendSuccess(() -> Component.literal("Spawned a " + spawnType + " (" + culture + "/" + archetype + ")."), true);
        return 1;
    }

    private static void applyIdentity(AbstractVillager villager, String culture, String archetype, Boolean forceMale, RandomSource random) {
        // Gender Logic
        boolean isMale = (forceMale != null) ? forceMale : random.nextBoolean();
        // A beard needs a male and a second coin flip. A random-gender spawn is therefore bearded
        // one time in four, and a forced female never is.
        boolean hasBeard = isMale && random.nextBoolean();
        // The skin variant is 1 or 2, the same range the saved identity codec accepts.
        int variant = random.nextBoolean() ? 1 : 2;

        // Assign hair style
        String hairStyle;
        // Hair is drawn from a two-entry list for each gender, each entry equally likely.
        if (isMale) {
            hairStyle = random.nextBoolean() ? "messy_brown" : "short_black";
        } else {
            hairStyle = random.nextBoolean() ? "bun_red" : "braid_blonde";
        }

        // Pick a name from the dictionary
        String firstName = "Unnamed";
        // These fallbacks stay when generateNamePair returns null, which happens for an unknown
        // culture or an empty gendered list. The entity is then named just "Unnamed", and because
        // that first name is not empty, hasName reports it as named.
        String lastName = "";

        String[] namePair = NameGenerator.generateNamePair(culture, isMale, random);
        if (namePair != null) {
            firstName = namePair[0];
            lastName = namePair[1];
        }

        // Build payload
        VillagerIdentity identity = new VillagerIdentity(
                culture, culture, archetype,
                firstName, lastName, hairStyle,
                isMale, hasBeard, variant
        );

        // Both culture fields receive the same command word. The word is stored as typed, while
        // the name lookup and the type matching lower-case it.
        villager.setData(ModAttachments.IDENTITY.get(), identity);

        // Wandering traders carry no VillagerData, so only a Villager has its type changed.
        if (villager instanceof Villager realVillager) {
            syncVillagerClothing(realVillager, culture);
        }

        // Set the custom name
        String fullName = lastName.isEmpty() ? firstName : firstName + " " + lastName;
        // Example: "Ada" with surname "Reed" gives "Ada Reed", while an empty surname gives "Ada"
        // with no trailing space. The name is set without being forced to always render.
        villager.setCustomName(Component.literal(fullName));
        villager.setCustomNameVisible(false);
    }

    /**
     * Maps a culture word to the vanilla type id "minecraft:<culture>", for example "taiga" to
     * minecraft:taiga. Profession and level are kept; only the type changes. The word is lower-cased,
     * as NameManager does, and one that is still no valid id matches no type.
     */
    private static void syncVillagerClothing(Villager villager, String culture) {
        // Id paths allow only lower-case letters, so "Taiga" is lower-cased first and then becomes
        // minecraft:taiga.
        ResourceLocation cultureId = ResourceLocation.tryBuild("minecraft", culture.toLowerCase());
        VillagerType matchingType = BuiltInRegistries.VILLAGER_TYPE.get(cultureId);

        if (matchingType != null) {
            VillagerData oldData = villager.getVillagerData();
            // VillagerData is rebuilt whole from the new type plus the old profession and level,
            // then set back.
            VillagerData newData = new VillagerData(matchingType, oldData.getProfession(), oldData.getLevel());
            villager.setVillagerData(newData);
        }
    }
}
