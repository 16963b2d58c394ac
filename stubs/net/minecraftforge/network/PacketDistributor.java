// Stand-in for the host's PacketDistributor.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(t -> ServerLifecycleHooks.getCurrentServer().players().stream()
        .filter(p -> t.dim.equals(p.m_9236_().m_46472_()) && p.m_20182_().m_82557_(new Vec3(t.x, t.y, t.z)) <= t.r2 * t.r2).toList());
    private final Function<T, List<ServerPlayer>> targets;

    private PacketDistributor(Function<T, List<ServerPlayer>> targets) { this.targets = targets; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input.get())); }

    public static class TargetPoint {
        public final double x, y, z, r2;
        public final ResourceKey<Level> dim;
        public TargetPoint(double x, double y, double z, double r2, ResourceKey<Level> dim) { this.x = x; this.y = y; this.z = z; this.r2 = r2; this.dim = dim; }
    }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
