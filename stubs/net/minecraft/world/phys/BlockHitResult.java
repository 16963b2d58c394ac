// Stand-in for the host's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final boolean miss;
    public BlockHitResult(Vec3 location, BlockPos pos, boolean miss) { super(location); this.pos = pos; this.miss = miss; }
    /**
     * The real miss also needs a face and a position.
     */
    public static BlockHitResult miss(Vec3 l) { return new BlockHitResult(l, BlockPos.m_274561_(l.f_82479_, l.f_82480_, l.f_82481_), true); }
    public BlockPos getBlockPos() { return pos; }
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
