// Stand-in for the host's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder b;
    CreativeModeTab(Builder b) { this.b = b; }
    public static Builder builder() { return new Builder(); }
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> out = new ArrayList<>();
        if (b.generator != null) b.generator.accept(new ItemDisplayParameters(), item -> out.add(new ItemStack(item)));
        return out;
    }

    public static class Builder {
        private DisplayItemsGenerator generator;
        /**
         * Title and icon are dropped here; Minecraft's builder stores both.
         */
        public Builder m_257941_(Component title) { return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
    public interface Output { void m_246326_(ItemLike item); }
    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters params, Output output); }
    public record ItemDisplayParameters() {}
}
