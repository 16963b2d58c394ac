package com.sydevel.xoxech.nightcult.registry;

/** Cult gear bound to a named weapon power. */
public interface CultEquipment {
    /** The power this item performs — also the config key for its balance numbers. */
    String power();
}
