/*
 * Looks up three non-public setters on the game's Display entity once, by reflection, when the
 * class loads. It then uses them to start a transform interpolation that shrinks a given display
 * to nothing.
 */
package net.welmelio.villager_rework.client;

import com.mojang.math.Transformation;

import java.lang.reflect.Method;

import net.minecraft.world.entity.Display;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class DisplayAnimationHelper {
    private static Method setTransformationMethod;
    private static Method setDurationMethod;
    private static Method setDelayMethod;

    static {
        // If a lookup throws, that handle and the ones after it stay null, and
        // startShrinkAnimation then returns without doing anything.
        try {
            setTransformationMethod = Display.class.getDeclaredMethod("setTransformation", Transformation.class);
            setTransformationMethod.setAccessible(true);
            setDurationMethod = Display.class.getDeclaredMethod("setTransformationInterpolationDuration", int.class);
            setDurationMethod.setAccessible(true);
            setDelayMethod = Display.class.getDeclaredMethod("setTransformationInterpolationDelay", int.class);
            setDelayMethod.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startShrinkAnimation(Display display, int durationTicks) {
        if (setTransformationMethod == null || setDurationMethod == null || setDelayMethod == null) return;

        try {
            // Delay and duration are set before the target transformation, so the interpolation
            // toward it begins at once and lasts durationTicks.
            setDelayMethod.invoke(display, 0);
            setDurationMethod.invoke(display, durationTicks);
            // Zero translation, identity rotations and a zero scale vector: the display collapses
            // to a point at its own origin.
            Transformation shrinkTransform = new Transformation(
                    new Vector3f(0.0f, 0.0f, 0.0f),
                    new Quaternionf(),
                    new Vector3f(0.0f, 0.0f, 0.0f),
                    new Quaternionf()
            );
            setTransformationMethod.invoke(display, shrinkTransform);
        } catch (Exception e) {
            e.printStackTrace(); // Catch runtime invocation errors
        }
    }
}
