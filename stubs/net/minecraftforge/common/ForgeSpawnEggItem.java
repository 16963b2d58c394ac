// Stand-in for the host's ForgeSpawnEggItem.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) { super(properties); this.type = type; }
    /**
     * Unlike the vanilla spawn egg, this always spawns on the block above, ignoring the clicked
     * face and spawner blocks.
     */
    @Override public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        Mob mob = type.get().m_20615_(level);
        BlockPos pos = context.getClickedPos().above();
        if (mob == null) return InteractionResult.FAIL;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        if (!level.m_7967_(mob)) return InteractionResult.FAIL;
        if (context.getPlayer() == null || !context.getPlayer().m_7500_()) context.getItemInHand().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
