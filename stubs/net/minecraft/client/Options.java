// Stand-in for Minecraft 1.21.1's Options: the video settings the mod reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);

    public OptionInstance<Integer> fov() {
        return fov;
    }
}
