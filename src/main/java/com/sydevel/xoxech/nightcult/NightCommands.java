/*
 * Registers /nightcult for sources at permission level 2 or higher, with three subcommands. patrol
 * spawns a patrol through PatrolDirector for the executing player and broadcasts the count. status
 * shows PatrolDirector's status text for the source's level. kit gives the player one of each
 * registered cult equipment or Dreadsteel armour item.
 */
package com.sydevel.xoxech.nightcult;

import com.sydevel.xoxech.nightcult.registry.CultEquipment;
import com.sydevel.xoxech.nightcult.registry.DreadsteelArmorItem;
import com.sydevel.xoxech.nightcult.registry.ModItems;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "nightcult")
public final class NightCommands {
    @SubscribeEvent public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("nightcult").requires(s -> s.m_6761_(2))
                .then(Commands.m_82127_("patrol").executes(c -> { var p=c.getSource().m_81375_(); int n=PatrolDirector.spawn(p.m_284548_(),p); c.getSource().m_288197_(()-> Component.m_237110_("command.nightcult.patrol",n),true); return n; }))
                .then(Commands.m_82127_("status").executes(c -> { c.getSource().m_288197_(()-> Component.m_237113_(PatrolDirector.status(c.getSource().m_81372_())),false); return 1; }))
                .then(Commands.m_82127_("kit").executes(c -> { var p=c.getSource().m_81375_(); for(RegistryObject<Item> item : ModItems.ITEMS.getEntries()) if((item.get() instanceof CultEquipment || item.get() instanceof DreadsteelArmorItem) && !p.m_150109_().m_36054_(new ItemStack(item.get()))) p.m_36176_(new ItemStack(item.get()), false); return 1; })));
    }
    private NightCommands() { }
}
