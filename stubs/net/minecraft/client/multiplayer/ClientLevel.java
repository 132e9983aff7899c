// Stand-in for Minecraft 1.21.1's ClientLevel: in singleplayer here it shows the integrated server's entities and time.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server.dimension(), server.getBiome(null), server.getSeaLevel());
        this.server = server;
    }

    public Iterable<Entity> entitiesForRendering() {
        return server.getAllEntities();
    }

    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    @Override
    public long getDayTime() {
        return server.getDayTime();
    }
}
