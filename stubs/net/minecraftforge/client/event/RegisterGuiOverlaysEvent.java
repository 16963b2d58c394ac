// Stand-in for the host's RegisterGuiOverlaysEvent.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final Map<String, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<String, IGuiOverlay> overlays) { this.overlays = overlays; }
    /**
     * Duplicates overwrite here; Forge rejects an id registered twice.
     */
    public void registerAboveAll(String id, IGuiOverlay overlay) { overlays.put(id, overlay); }
}
