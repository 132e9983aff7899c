// Stand-in for Minecraft 1.21.1's GuiGraphics: instead of drawing, it prints each string with its screen position and scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    /**
     * Draws nothing, unlike the game: it ignores font, colour and shadow, and it returns no end
     * position.
     */
    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        print(text.getString(), x, y);
    }

    public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        print(text.text(), x, y);
    }

    private void print(String text, int x, int y) {
        System.out.printf("[hud] (%.1f, %.1f) scale %.2f: %s%n", pose.screenX(x), pose.screenY(y), pose.scaleX(), text);
    }
}
