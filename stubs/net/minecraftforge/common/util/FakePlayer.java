// Stand-in for the host's FakePlayer.
package net.minecraftforge.common.util;

import net.minecraft.server.level.*;

public class FakePlayer extends ServerPlayer {
    /**
     * Takes a name string; Forge's FakePlayer takes a GameProfile.
     */
    public FakePlayer(ServerLevel level, String name) { super(level.m_7654_(), level, name); }
}
