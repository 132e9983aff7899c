// Stand-in for Minecraft 1.21.1's MobEffects: the effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> BAD_OMEN = Holder.of("bad_omen", new MobEffect());
    public static final Holder<MobEffect> RAID_OMEN = Holder.of("raid_omen", new MobEffect());
}
