/*
 * Boots a dedicated-server host once for the class, then checks what the mod registers and what
 * its kit command hands out. The first test looks up the creative tab by id and compares its
 * display items, in order, with the item register's entries. It then probes entity types, sound
 * events and base attribute values on freshly built entities. The second test runs the kit command
 * twice as a level-4 player and once as a level-0 player, tallying results with count.
 */
package com.sydevel.xoxech.nightcult;

import static org.junit.jupiter.api.Assertions.*;

import com.sydevel.xoxech.nightcult.registry.*;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryManager;
import org.junit.jupiter.api.*;

class LoadingTest {
    @BeforeAll static void start() { Host.start(Dist.DEDICATED_SERVER); }
    @AfterAll static void stop() { Host.stop(); }

    @Test void registersItemsTabEntitiesSoundsAndAttributes() {
        CreativeModeTab tab = RegistryManager.ACTIVE.getRegistry(Registries.f_279569_)
                .getValue(new ResourceLocation("nightcult", "nightcult"));
        assertSame(ModItems.NIGHT_CULT_TAB.get(), tab);
        // The tab must show every registered item in registration order, compared by path only, so
        // a reordered or hidden entry fails here.
        assertEquals(ModItems.ITEMS.getEntries().stream().map(o -> o.getId().m_135815_()).toList(),
                tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());
        // Pins the item total at 16, so adding or removing an item means updating this number
        // along with the tab.
        assertEquals(16, tab.getDisplayItems().size());
        for (String id : List.of("cultist", "elite_cultist", "cult_priest", "sickle_shot", "silent_potion"))
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("nightcult", id)), id);
        assertSame(ModSounds.KATANA_DASH.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("nightcult", "katana_dash")));
        assertSame(ModSounds.MACE_IMPACT.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("nightcult", "mace_impact")));
        // Each entity is built fresh from its type, so these read the base values of its attribute
        // set: 40 and 6 for the elite cultist, 2 for the priest, not anything changed at spawn.
        assertEquals(40.0, ModEntities.ELITE_CULTIST.get().m_20615_(Host.level()).m_21051_(Attributes.f_22276_).getBaseValue());
        assertEquals(2.0, ModEntities.CULT_PRIEST.get().m_20615_(Host.level()).m_21051_(Attributes.f_22281_).getBaseValue());
        assertEquals(6.0, ModEntities.ELITE_CULTIST.get().m_20615_(Host.level()).m_21051_(Attributes.f_22284_).getBaseValue());
    }

    @Test void kitGivesEveryCultWeaponAndArmourPieceToOperatorsOnly() {
        ServerPlayer op = Host.server.join("Op", 4);
        Host.command(op, "nightcult kit");
        // Running the kit twice shows it adds items rather than replacing them: each gear item
        // ends at 2, and every other registered item stays at 0.
        Host.command(op, "nightcult kit");
        for (var entry : ModItems.ITEMS.getEntries()) {
            boolean gear = entry.get() instanceof CultEquipment || entry.get() instanceof DreadsteelArmorItem;
            assertEquals(gear ? 2 : 0, count(op, entry.get()), entry.getId().toString());
        }
        ServerPlayer plain = Host.server.join("Plain", 0);
        List<String> out = Host.command(plain, "nightcult kit");
        // A level-0 player cannot see the command at all, so the first output line is the parse
        // error, not a permission message.
        assertTrue(out.get(0).contains("Unknown or incomplete command"), out.toString());
        assertEquals(0, count(plain, ModItems.CULT_MACE.get()));
    }

    static int count(ServerPlayer player, net.minecraft.world.item.Item item) {
        int n = 0;
        // Walks indices 0 to 40 of the inventory and adds each matching stack's m_41613_, so two
        // kit runs landing in separate stacks still total 2.
        for (int i = 0; i < 41; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(item)) n += stack.m_41613_();
        }
        return n;
    }
}
