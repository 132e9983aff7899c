// Stand-in for Minecraft 1.21.1's Display entities: the transformation a display interpolates to.
package net.minecraft.world.entity;

import com.mojang.math.Transformation;

import net.minecraft.world.level.Level;

public class Display extends Entity {
    /**
     * The stub never sets this, so it stays null, while Minecraft's displays start with the
     * identity transformation.
     */
    private Transformation transformation;
    private int interpolationDuration;
    private int interpolationDelay;

    public Display(EntityType<?> type, Level level) {
        super(type, level);
    }

    private void setTransformation(Transformation transformation) {
        this.transformation = transformation;
    }

    private void setTransformationInterpolationDuration(int duration) {
        interpolationDuration = duration;
    }

    private void setTransformationInterpolationDelay(int delay) {
        interpolationDelay = delay;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public int getTransformationInterpolationDuration() {
        return interpolationDuration;
    }

    public static class TextDisplay extends Display {
        public TextDisplay(EntityType<?> type, Level level) {
            super(type, level);
        }
    }
}
