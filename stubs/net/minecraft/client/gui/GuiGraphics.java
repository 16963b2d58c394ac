// Stand-in for the host's GuiGraphics.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Item(ItemStack stack, int x, int y) {}
    public record Text(String text, int x, int y, int color, boolean shadow) {}
    /**
     * Records each draw without applying the pose stack, where the real GuiGraphics renders
     * through it.
     */
    public final List<Record> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { drawn.add(new Fill(x1, y1, x2, y2, color)); }
    public void m_280480_(ItemStack stack, int x, int y) { drawn.add(new Item(stack, x, y)); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Text(text, x, y, color, shadow));
        return x + font.width(text);
    }
}
