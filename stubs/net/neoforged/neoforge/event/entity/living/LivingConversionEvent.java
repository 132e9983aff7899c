// Stand-in for NeoForge's LivingConversionEvent: Post is posted once an entity has turned into another.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class LivingConversionEvent {
    public static class Post extends Event {
        private final LivingEntity entity;
        private final LivingEntity outcome;

        public Post(LivingEntity entity, LivingEntity outcome) {
            this.entity = entity;
            this.outcome = outcome;
        }

        public LivingEntity getEntity() {
            return entity;
        }

        public LivingEntity getOutcome() {
            return outcome;
        }
    }
}
