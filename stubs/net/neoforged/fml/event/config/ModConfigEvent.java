// Stand-in for FML's ModConfigEvent: posted on the mod bus when a config changes.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.config.ModConfig;

public class ModConfigEvent {
    public static class Reloading extends Event {
        private final ModConfig config;

        public Reloading(ModConfig config) {
            this.config = config;
        }

        public ModConfig getConfig() {
            return config;
        }
    }
}
