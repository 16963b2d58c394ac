// Stand-in for the host's InteractionResult.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL }
