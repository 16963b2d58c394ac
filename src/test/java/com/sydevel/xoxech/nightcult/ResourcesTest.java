/*
 * Loads the mod on the client side and checks that its language entries and assets match what the
 * code refers to. Translation keys are gathered from fixed names, from each entity and item
 * description id, and from each tooltip line NightTooltips builds. Item model textures, armour
 * textures, entity skins, sounds and damage type files must all exist on the classpath. Tooltip
 * lines must carry as many arguments as their translation has placeholders. resource asserts that
 * a path exists; json does that and also parses the file as an object.
 */
package com.sydevel.xoxech.nightcult;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevel.xoxech.nightcult.client.NightTooltips;
import com.sydevel.xoxech.nightcult.registry.*;
import java.io.InputStreamReader;
import java.util.*;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ResourcesTest {
    /**
     * Matches %s and %1$s style placeholders, the only forms this count recognises.
     */
    static final Pattern PLACEHOLDER = Pattern.compile("%(\\d+\\$)?s");

    @Test void everyKeyResolvesWithItsArgumentsAndEveryFileIsThere() throws Exception {
        ModLoader.load(Dist.CLIENT);
        List<String> keys = new ArrayList<>(List.of("itemGroup.nightcult", "command.nightcult.patrol", "hud.nightcult.ready",
                "hud.nightcult.seconds"));
        for (String k : List.of("nightfall_katana", "cult_mace", "ritual_scythe", "executioners_greataxe", "twin_sickles",
                "sickleDebuffs", "daggerPoison")) keys.add("hud.nightcult." + k);
        ModEntities.ENTITIES.getEntries().forEach(e -> keys.add(e.get().getDescriptionId()));
        for (var entry : ModItems.ITEMS.getEntries()) {
            String id = entry.getId().m_135815_();
            keys.add(entry.get().getDescriptionId());
            JsonObject model = json("assets/nightcult/models/item/" + id + ".json");
            // layer0 is written as nightcult:path, so the prefix is cut and the rest becomes a png
            // under textures; models without a textures object are skipped.
            if (model.has("textures")) resource("assets/nightcult/textures/" + model.getAsJsonObject("textures")
                    .get("layer0").getAsString().substring("nightcult:".length()) + ".png");
            List<Component> lines = new ArrayList<>();
            // The tooltip event is given a null player, and the lines it fills are read back as
            // translatable components.
            NightTooltips.tooltip(new ItemTooltipEvent(new ItemStack(entry.get()), null, lines));
            for (Component line : lines) {
                MutableComponent c = (MutableComponent) line;
                assertTrue(Language.getInstance().has(c.getKey()), c.getKey());
                // A mismatch between argument count and placeholder count fails with the key as
                // the message.
                assertEquals(c.getArgs().length, PLACEHOLDER.matcher(Language.getInstance().getOrDefault(c.getKey())).results().count(), c.getKey());
            }
            if (entry.get() instanceof DreadsteelArmorItem armor) for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.LEGS))
                resource("assets/" + armor.getArmorTexture(null, null, slot, null).replace(":", "/"));
        }
        for (String k : keys) assertTrue(Language.getInstance().has(k), k);
        // The patrol message with argument 4 must render to the exact text the patrol tests
        // expect.
        assertEquals("Spawned a Night Cult patrol of 4", Component.m_237110_("command.nightcult.patrol", 4).getString());
        for (String e : List.of("cultist", "elite_cultist", "cult_priest")) resource("assets/nightcult/textures/entity/" + e + ".png");
        json("assets/nightcult/models/item/twin_sickles_offhand.json");
        // Each sound key in sounds.json needs an ogg file of the same name.
        for (String s : json("assets/nightcult/sounds.json").keySet()) resource("assets/nightcult/sounds/" + s + ".ogg");
        for (String d : List.of("ritual_impact", "sickle_pure", "sickle_cost")) json("data/nightcult/damage_type/" + d + ".json");
    }

    static void resource(String path) {
        assertNotNull(ResourcesTest.class.getClassLoader().getResource(path), path);
    }

    static JsonObject json(String path) throws Exception {
        resource(path);
        try (var in = new InputStreamReader(ResourcesTest.class.getClassLoader().getResourceAsStream(path))) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
