// Stand-in for Minecraft 1.21.1's AdvancementProgress: whether a player has finished an advancement.
package net.minecraft.advancements;

public class AdvancementProgress {
    private boolean done;

    public boolean isDone() {
        return done;
    }

    public void grantProgress() {
        done = true;
    }
}
