// Stand-in for Minecraft 1.21.1's LivingEntity: health, age, effects and held items.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Set<Holder<MobEffect>> effects = new HashSet<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health = 20.0f;
    private boolean baby;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    /**
     * The stub does no clamping, while Minecraft's setHealth keeps health between 0 and the
     * maximum health.
     */
    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }

    @Override
    public float getBbHeight() {
        return baby ? super.getBbHeight() / 2 : super.getBbHeight();
    }

    /**
     * Nothing in the stub adds effects, so hasEffect always gives false.
     */
    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.contains(effect);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }
}
