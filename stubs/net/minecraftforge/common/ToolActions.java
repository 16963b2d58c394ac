// Stand-in for the host's ToolActions.
package net.minecraftforge.common;

public final class ToolActions {
    public static final ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");
    private ToolActions() {}
}
