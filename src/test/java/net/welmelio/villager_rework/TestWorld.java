package net.welmelio.villager_rework;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.welmelio.villager_rework.data.VillagerIdentity;
import net.welmelio.villager_rework.registry.ModAttachments;

/** The one stand-in game all tests share, started with the mod and the test data pack, and what they need to drive it. */
public final class TestWorld {
    public static final Main GAME = start();

    private static Main start() {
        try {
            return Main.start(List.of(Path.of("src/test/resources/testpack")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static ServerLevel level() {
        return GAME.level();
    }

    public static ServerPlayer player() {
        return GAME.player();
    }

    /** A random whose nextFloat is roll, nextInt(bound) is min(index, bound - 1) and nextBoolean false. */
    public static RandomSource random(float roll, int index) {
        return new RandomSource() {
            public boolean nextBoolean() { return false; }
            public int nextInt(int bound) { return Math.min(index, bound - 1); }
            public float nextFloat() { return roll; }
        };
    }

    /** A random whose nextInt counts 0, 1, 2, ... modulo the bound, so repeated draws visit a whole pool. */
    public static RandomSource counting() {
        int[] next = {0};
        return new RandomSource() {
            public boolean nextBoolean() { return false; }
            public int nextInt(int bound) { return next[0]++ % bound; }
            public float nextFloat() { return 0.5f; }
        };
    }

    /** A villager with the given random, not yet in the level. */
    public static Villager villager(RandomSource source) {
        return new Villager(EntityType.VILLAGER, level()) {{ random = source; }};
    }

    public static WanderingTrader trader(RandomSource source) {
        return new WanderingTrader(EntityType.WANDERING_TRADER, level()) {{ random = source; }};
    }

    /** The entity joins 3 blocks south of the player, in front of it; the join event gives a villager its identity. */
    public static <T extends Entity> T join(T entity) {
        entity.moveTo(0.5, 64, 3.5, 180, 0);
        level().addFreshEntity(entity);
        return entity;
    }

    /** The newest entity in the level. */
    public static Entity last() {
        List<Entity> entities = level().getAllEntities();
        return entities.get(entities.size() - 1);
    }

    /** Gives the villager this identity and shows its full name as the custom name, as the mod names villagers. */
    public static <T extends AbstractVillager> T identity(T villager, String culture, String archetype, String first, String last, boolean male) {
        villager.setData(ModAttachments.IDENTITY.get(), new VillagerIdentity(culture, culture, archetype, first, last, "bald", male, false, 1));
        villager.setCustomName(first.isEmpty() ? null : net.minecraft.network.chat.Component.literal(last.isEmpty() ? first : first + " " + last));
        return villager;
    }

    public static VillagerIdentity identityOf(Entity entity) {
        return (VillagerIdentity) entity.getAttachments().get(ModAttachments.IDENTITY.get());
    }

    /** Every line the speech manager can give the villager now; the villager must draw with a counting random. */
    public static Set<String> pool(AbstractVillager villager, Player player) {
        Set<String> lines = new TreeSet<>();
        for (int i = 0; i < 40; i++) lines.add(VillagerRework.SPEECH_MANAGER.getRandomLine(villager, player));
        return lines;
    }

    /** What the game prints while the action runs. */
    public static String output(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return captured.toString();
    }

    /** Puts the world back as it started: no entities but the player, day time 0, clear weather, empty hands. */
    public static void reset() {
        for (Entity entity : new ArrayList<>(level().getAllEntities())) {
            if (entity != player()) level().removeEntity(entity);
        }
        level().setDayTime(0);
        level().setWeather(false, false);
        player().setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player().setShiftKeyDown(false);
        player().startRiding(null);
        Minecraft.getInstance().options.hideGui = false;
    }
}
