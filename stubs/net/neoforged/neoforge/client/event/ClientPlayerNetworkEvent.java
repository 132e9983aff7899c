// Stand-in for NeoForge's ClientPlayerNetworkEvent: posted on the game bus when the client's player joins a world.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class ClientPlayerNetworkEvent {
    public static class LoggingIn extends Event {
    }
}
