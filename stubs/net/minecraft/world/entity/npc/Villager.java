// Stand-in for Minecraft 1.21.1's Villager: its type, profession and level, and each player's reputation.
package net.minecraft.world.entity.npc;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager implements VillagerDataHolder {
    /**
     * The stub keeps a plain stored number per player, while Minecraft works reputation out from
     * gossip entries, which decay over time.
     */
    private final Map<UUID, Integer> reputation = new HashMap<>();
    private VillagerData villagerData = new VillagerData(
            BuiltInRegistries.VILLAGER_TYPE.get(ResourceLocation.withDefaultNamespace("plains")),
            BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.withDefaultNamespace("none")), 1);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData getVillagerData() {
        return villagerData;
    }

    @Override
    public void setVillagerData(VillagerData data) {
        villagerData = data;
    }

    public int getPlayerReputation(Player player) {
        return reputation.getOrDefault(player.getUUID(), 0);
    }

    public void setPlayerReputation(Player player, int value) {
        reputation.put(player.getUUID(), value);
    }
}
