// Stand-in for the host's InteractionResultHolder.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    /**
     * Both arguments are dropped here, while Minecraft keeps the result and the object.
     */
    public InteractionResultHolder(InteractionResult result, T object) {}
    public static <T> InteractionResultHolder<T> m_19098_(T object) { return new InteractionResultHolder<>(InteractionResult.PASS, object); }
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean client) { return new InteractionResultHolder<>(client ? InteractionResult.SUCCESS : InteractionResult.CONSUME, object); }
}
