// Stand-in for the host's ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.*;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }

    /**
     * No mouse position or button here, unlike the game's event.
     */
    public abstract static class MouseButtonPressed extends ScreenEvent {
        protected MouseButtonPressed(Screen screen) { super(screen); }

        @Cancelable
        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen) { super(screen); }
        }
    }

    public abstract static class KeyPressed extends ScreenEvent {
        private final int keyCode, scanCode;

        protected KeyPressed(Screen screen, int keyCode, int scanCode) { super(screen); this.keyCode = keyCode; this.scanCode = scanCode; }
        public int getKeyCode() { return keyCode; }
        public int getScanCode() { return scanCode; }

        @Cancelable
        public static class Pre extends KeyPressed {
            public Pre(Screen screen, int keyCode, int scanCode) { super(screen, keyCode, scanCode); }
        }
    }
}
