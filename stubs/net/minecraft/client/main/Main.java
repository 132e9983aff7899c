// The stand-in game: a singleplayer world of Minecraft 1.21.1 with NeoForge 21.1 (client and integrated server in one
// process) that loads the mod as NeoForge does and is played with console lines.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingConversionEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    private static final String USAGE = "Usage: /<command> | suggest /<partial command> | spawn <villager|wandering_trader|zombie_villager|text_display> [type or tag] [baby]"
            + " | hold <item id> [name] | sneak <true|false> | use <id> | tick [n] | time <day time> | weather <clear|rain|thunder>"
            + " | convert <id> | remove <id> | reload | config <dotted path> <value> | frame | list | stop";

    private final Minecraft mc = Minecraft.getInstance();
    private final List<Path> packs = new ArrayList<>();
    private ModContainer mod;
    private ServerLevel level;
    private ServerPlayer player;
    private CommandDispatcher<CommandSourceStack> dispatcher;

    public static void main(String[] args) throws Exception {
        Main game = start(Arrays.stream(args).map(Path::of).toList());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) game.run(line.stripLeading());
        }
    }

    /** Loads the mod, starts the integrated server with the mod's data and the given data packs, and joins the player. */
    public static Main start(List<Path> dataPacks) throws Exception {
        Main game = new Main();
        game.mod = ModLoader.load(Dist.CLIENT);
        IEventBus modBus = game.mod.getEventBus();
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new EntityRenderersEvent.AddLayers());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.BUILDING_BLOCKS));
        Language.getInstance().load(game.mod.getModId());

        game.level = new ServerLevel(Level.OVERWORLD, Holder.of("plains", new Biome()), 63);
        MinecraftServer server = new MinecraftServer();
        game.mc.setSingleplayerServer(server);
        game.packs.add(ModLoader.modRoot());
        game.packs.addAll(dataPacks);
        game.reload();
        game.dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(game.dispatcher));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());

        game.player = new ServerPlayer(server, game.level, "Dev");
        game.player.moveTo(0.5, 64, 0.5, 0.0f, 0.0f);
        server.getPlayers().add(game.player);
        game.level.addFreshEntity(game.player);
        game.mc.level = new ClientLevel(game.level);
        game.mc.player = new LocalPlayer(game.mc.level, "Dev");
        game.mc.player.setUUID(game.player.getUUID());
        game.mc.player.moveTo(0.5, 64, 0.5, 0.0f, 0.0f);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        return game;
    }

    public ServerLevel level() {
        return level;
    }

    public ServerPlayer player() {
        return player;
    }

    public CommandDispatcher<CommandSourceStack> dispatcher() {
        return dispatcher;
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "suggest" -> System.out.println(dispatcher.getCompletionSuggestions(line.substring("suggest /".length()), source()).join().getList());
                case "spawn" -> spawn(words);
                case "hold" -> player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item(words[1]),
                        words.length > 2 ? Component.literal(line.substring(line.indexOf(' ', 5) + 1)) : null));
                case "sneak" -> player.setShiftKeyDown(Boolean.parseBoolean(words[1]));
                case "use" -> use(entity(words[1]));
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "time" -> level.setDayTime(Long.parseLong(words[1]));
                case "weather" -> level.setWeather(!words[1].equals("clear"), words[1].equals("thunder"));
                case "convert" -> convert(entity(words[1]));
                case "remove" -> level.removeEntity(entity(words[1]));
                case "reload" -> reload();
                case "config" -> config(words[1], words[2]);
                case "frame" -> frame();
                case "list" -> list();
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown verb " + words[0]);
                    dispatcher.execute(line.substring(1), source());
                }
            }
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println(e.getMessage() + "\n" + USAGE);
        }
    }

    /** The player as a command source: singleplayer with cheats gives permission level 4; feedback goes to chat. */
    private CommandSourceStack source() {
        return new CommandSourceStack(level, new Vec3(player.getX(), player.getY(), player.getZ()),
                new Vec2(player.getXRot(), player.getYRot()), 4, message -> mc.player.displayClientMessage(message, false));
    }

    private void reload() {
        AddReloadListenerEvent event = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        ResourceManager resources = new ResourceManager(packs);
        event.getListeners().forEach(listener -> listener.reload(resources));
    }

    private Entity entity(String id) {
        return level.getAllEntities().stream().filter(e -> String.valueOf(e.getId()).equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity " + id));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }

    private static VillagerData villagerData(String type) {
        VillagerType villagerType = BuiltInRegistries.VILLAGER_TYPE.get(ResourceLocation.tryParse(type));
        if (villagerType == null) throw new IllegalArgumentException("Unknown villager type " + type);
        return new VillagerData(villagerType, BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.withDefaultNamespace("none")), 1);
    }

    private void spawn(String[] words) {
        Entity entity = switch (words[1]) {
            case "villager" -> EntityType.VILLAGER.create(level);
            case "wandering_trader" -> EntityType.WANDERING_TRADER.create(level);
            case "zombie_villager" -> EntityType.ZOMBIE_VILLAGER.create(level);
            case "text_display" -> EntityType.TEXT_DISPLAY.create(level);
            default -> throw new IllegalArgumentException("Cannot spawn " + words[1]);
        };
        String option = words.length > 2 && !words[2].equals("baby") ? words[2] : null;
        if (entity instanceof Display) {
            if (option != null) entity.getTags().add(option);
        } else if (entity instanceof VillagerDataHolder holder) {
            // The type stays as chosen or plains, while the game picks it from the biome when a
            // villager spawns naturally or by command.
            holder.setVillagerData(villagerData(option != null ? option : "plains"));
        }
        if (entity instanceof LivingEntity living) living.setBaby(words[words.length - 1].equals("baby"));
        double yaw = Math.toRadians(player.getYRot());
        entity.moveTo(player.getX() - Math.sin(yaw) * 3, player.getY(), player.getZ() + Math.cos(yaw) * 3, player.getYRot() + 180, 0);
        level.addFreshEntity(entity);
        System.out.println("Spawned " + entity.getType() + " " + entity.getId());
    }

    /** A main-hand right-click: the event first; then, as in the game, a name tag names the entity or a villager trades. */
    private void use(Entity target) {
        // Only the main hand is tried, and EntityInteractSpecific is never posted; the game posts
        // that event first and retries with the off hand when the main hand does nothing.
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
        if (event.isCanceled()) {
            System.out.println("Interaction cancelled: " + event.getCancellationResult());
            return;
        }
        ItemStack held = player.getMainHandItem();
        if (held.is(Items.NAME_TAG) && held.customName() != null && target instanceof LivingEntity && !(target instanceof Player)) {
            target.setCustomName(held.customName());
            // The whole stack is cleared here; the game shrinks it by one and also makes a named
            // mob persistent.
            player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
            System.out.println("Named " + target.getId() + " " + held.customName().getString());
        } else if (target instanceof AbstractVillager villager && !villager.isBaby()) {
            System.out.println("[screen] Trading with " + villager.getName().getString());
        }
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tickTime();
            for (Entity entity : new ArrayList<>(level.getAllEntities())) {
                if (entity.isRemoved()) continue;
                // Cancelling this event does not skip the tick here, although in NeoForge a
                // cancelled EntityTickEvent.Pre stops the entity from ticking.
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity));
                if (entity.isRemoved()) continue;
                entity.tick();
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
        System.out.println("Game time " + level.getGameTime() + ", day time " + level.getDayTime());
    }

    /** As the game converts: the new entity takes the old one's name, its visibility and age, joins, the old one is discarded. */
    private void convert(Entity from) {
        LivingEntity to;
        if (from instanceof Villager villager) {
            ZombieVillager zombie = EntityType.ZOMBIE_VILLAGER.create(level);
            zombie.setVillagerData(villager.getVillagerData());
            to = zombie;
        } else if (from instanceof ZombieVillager zombie) {
            Villager villager = EntityType.VILLAGER.create(level);
            villager.setVillagerData(zombie.getVillagerData());
            to = villager;
        } else {
            throw new IllegalArgumentException("Only villagers and zombie villagers convert");
        }
        to.moveTo(from.getX(), from.getY(), from.getZ(), from.getYRot(), from.getXRot());
        to.setCustomName(from.getCustomName());
        to.setCustomNameVisible(from.isCustomNameVisible());
        to.setBaby(((LivingEntity) from).isBaby());
        level.addFreshEntity(to);
        from.discard();
        // Only Post is sent here; the game first posts LivingConversionEvent.Pre, whose handlers
        // can block or delay a conversion, and it also carries over gossip, trades and experience.
        NeoForge.EVENT_BUS.post(new LivingConversionEvent.Post((LivingEntity) from, to));
        System.out.println("Converted " + from.getId() + " into " + to.getType() + " " + to.getId());
    }

    /** Opens the mod's config screen from the mod list, sets the option and saves. */
    private void config(String path, String value) {
        IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException(mod.getModId() + " has no config screen"));
        ConfigurationScreen screen = (ConfigurationScreen) factory.createScreen(mod, null);
        System.out.println(screen.set(path, value));
        screen.onClose();
    }

    /** One frame of the 427 x 240 HUD seen from the player's eyes. */
    private void frame() {
        // The eyes stay 1.62 above the feet even when sneaking; in the game a crouching player's
        // eyes sit at 1.27.
        mc.gameRenderer.getMainCamera().setup(new Vec3(player.getX(), player.getY() + 1.62, player.getZ()), player.getXRot(), player.getYRot());
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(new GuiGraphics(427, 240), runsNormally -> 1.0f));
    }

    private void list() {
        for (Entity entity : level.getAllEntities()) {
            StringBuilder line = new StringBuilder(String.format("%d %s (%.1f, %.1f, %.1f)", entity.getId(), entity.getType(), entity.getX(), entity.getY(), entity.getZ()));
            if (entity instanceof VillagerDataHolder holder) line.append(" type ").append(BuiltInRegistries.VILLAGER_TYPE.getKey(holder.getVillagerData().getType()).getPath());
            if (entity.hasCustomName()) line.append(" name \"").append(entity.getCustomName().getString()).append('"').append(entity.isCustomNameVisible() ? "" : " (hidden)");
            if (!entity.getTags().isEmpty()) line.append(" tags ").append(entity.getTags());
            entity.getAttachments().values().forEach(value -> line.append(' ').append(value));
            System.out.println(line);
        }
    }
}
