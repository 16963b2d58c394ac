// Stand-in for the host's InputEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    public static class Key extends InputEvent {
        private final int key, scanCode;

        /**
         * The real Key event also carries action and modifiers.
         */
        public Key(int key, int scanCode) { this.key = key; this.scanCode = scanCode; }
        public int getKey() { return key; }
        public int getScanCode() { return scanCode; }
    }
}
