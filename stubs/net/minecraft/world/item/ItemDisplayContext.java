// Stand-in for the host's ItemDisplayContext.
package net.minecraft.world.item;

/**
 * Only the hand contexts; the game also has GUI, ground and others.
 */
public enum ItemDisplayContext { THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND }
