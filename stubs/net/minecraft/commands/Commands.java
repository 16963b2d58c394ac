// Stand-in for the host's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import java.util.Map;
import net.minecraft.network.chat.Component;

public class Commands {
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    /**
     * Registers only the four named time set presets, not numeric set, add or query.
     */
    public static void registerVanilla(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> set = m_82127_("set");
        Map.of("day", 1000, "noon", 6000, "night", 13000, "midnight", 18000).forEach((name, time) -> set.then(m_82127_(name).executes(c -> {
            c.getSource().m_81372_().m_7654_().m_129783_().setDayTime(time);
            c.getSource().m_288197_(() -> Component.m_237113_("Set the time to " + time), true);
            return time;
        })));
        dispatcher.register(m_82127_("time").requires(s -> s.m_6761_(2)).then(set));
    }
}
