/*
 * Carries feedback from server to clients over one versioned channel: per-player cooldown
 * snapshots and scaled particle bursts. init must run before any send, registering each record
 * with an encoder, a decoder that reads fields in the written order, and a handler that queues
 * client-only work. sync builds the cooldown snapshot from WeaponPowers data for one player;
 * particles applies the configured scale and sends to players near a point.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.client.ClientFeedback;

import java.util.Optional;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NightNetwork {
    /**
     * The version string "2" must match exactly on both sides; a peer reporting any other string
     * fails the accept predicates.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(NightCult.MOD_ID, "feedback"),
            () -> "2", "2"::equals, "2"::equals);

    public record Cooldowns(CompoundTag remaining, CompoundTag lengths) {}
    public record Particles(ResourceLocation type, Vec3 pos, int count,
                            double spreadX, double spreadY, double spreadZ,
                            double speed, float scale) {}

    public static void init() {
        // Discriminators 0 and 1 must stay unique and identical on client and server.
        CHANNEL.registerMessage(0, Cooldowns.class,
                (message, buffer) -> {
                    buffer.m_130079_(message.remaining);
                    buffer.m_130079_(message.lengths);
                },
                buffer -> new Cooldowns(buffer.m_130260_(), buffer.m_130260_()),
                (message, context) -> {
                    // Work is queued rather than run in the handler, and DistExecutor limits the
                    // ClientFeedback call to the client dist so a dedicated server never runs it.
                    context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                            Dist.CLIENT, () -> () -> ClientFeedback.cooldowns(message)));
                    context.get().setPacketHandled(true);
                }, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(1, Particles.class,
                (message, buffer) -> {
                    // Written order is type, x, y, z, count, three spreads, speed, scale; the
                    // decoder reads in exactly that order, so reordering one side alone would
                    // misread every later field.
                    buffer.m_130085_(message.type);
                    buffer.writeDouble(message.pos.f_82479_);
                    buffer.writeDouble(message.pos.f_82480_);
                    buffer.writeDouble(message.pos.f_82481_);
                    buffer.m_130130_(message.count);
                    buffer.writeDouble(message.spreadX);
                    buffer.writeDouble(message.spreadY);
                    buffer.writeDouble(message.spreadZ);
                    buffer.writeDouble(message.speed);
                    buffer.writeFloat(message.scale);
                },
                buffer -> new Particles(buffer.m_130281_(),
                        new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()),
                        buffer.m_130242_(), buffer.readDouble(), buffer.readDouble(),
                        buffer.readDouble(), buffer.readDouble(), buffer.readFloat()),
                (message, context) -> {
                    context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                            Dist.CLIENT, () -> () -> ClientFeedback.particles(message)));
                    context.get().setPacketHandled(true);
                }, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sync(Player player) {
        // Nothing is sent to non-server players, fake players, or when server.f_8906_ is null,
        // since the packet targets this player alone.
        if (!(player instanceof ServerPlayer server) || player instanceof FakePlayer
                || server.f_8906_ == null) return;
        CompoundTag remaining = new CompoundTag();
        long now = WeaponPowers.now(server);
        WeaponPowers.cooldowns(server).m_128431_().forEach(key -> {
            // Each entry holds an end value; remaining is end minus now, e.g. end 1200 at now 1000
            // sends 200, while an end at or before now is left out.
            long left = WeaponPowers.cooldowns(server).m_128454_(key) - now;
            if (left > 0L) remaining.m_128356_(key, left);
        });
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> server), new Cooldowns(remaining,
                server.getPersistentData().m_128469_("NightCultCooldownLengths").m_6426_()));
    }

    public static void particles(ServerLevel level, SimpleParticleType type, Vec3 pos,
                                 int count, double spreadX, double spreadY, double spreadZ, double speed) {
        // Configured scale is clamped to 0.1..4.0, then used both for the count and, sent along,
        // on the client.
        float scale = (float) Math.max(0.1, Math.min(4.0, NightConfig.d("feedback.particleScale")));
        double scaled = count * scale;
        // The fractional part becomes one extra particle by chance: count 10 at scale 1.25 gives
        // 12.5, so 12, plus 1 when level.f_46441_.m_188500_() is below 0.5.
        int actual = (int) scaled + (level.f_46441_.m_188500_() < scaled - Math.floor(scaled) ? 1 : 0);
        // A zero count, or e.g. count 1 at scale 0.1 without the extra draw, sends nothing.
        if (actual <= 0) return;
        // Sent only to players within radius 40.0 of pos in this level's dimension, with the count
        // capped at 256.
        CHANNEL.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                pos.f_82479_, pos.f_82480_, pos.f_82481_, 40.0, level.m_46472_())),
                new Particles(BuiltInRegistries.f_257034_.m_7981_(type), pos,
                        Math.min(256, actual), spreadX, spreadY, spreadZ, speed, scale));
    }

    private NightNetwork() {}
}
