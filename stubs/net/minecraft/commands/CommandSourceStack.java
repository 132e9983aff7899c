// Stand-in for Minecraft 1.21.1's CommandSourceStack: who runs a command, where, with what permission, and where feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final Vec2 rotation;
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    public CommandSourceStack(ServerLevel level, Vec3 position, Vec2 rotation, int permissionLevel, Consumer<Component> feedback) {
        this.level = level;
        this.position = position;
        this.rotation = rotation;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Vec3 getPosition() {
        return position;
    }

    public Vec2 getRotation() {
        return rotation;
    }

    /**
     * allowLogging is ignored here, while in the game it also broadcasts the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        feedback.accept(message.get());
    }

    /**
     * The game shows failures in red; here they pass on unstyled.
     */
    public void sendFailure(Component message) {
        feedback.accept(message);
    }
}
