// Stand-in for the host's SharedSuggestionProvider.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
    boolean m_6761_(int level);
}
