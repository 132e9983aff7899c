// Stand-in for NeoForge's EntityRenderersEvent: the renderer and layer registration events of the mod bus.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class EntityRenderersEvent {
    public static class RegisterRenderers extends Event {
    }

    public static class AddLayers extends Event {
    }

    public static class RegisterLayerDefinitions extends Event {
    }
}
