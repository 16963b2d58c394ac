// Stand-in for the host's ModelManager.
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    public record Model(ResourceLocation id) implements BakedModel {}
    private static final BakedModel MISSING = new Model(new ResourceLocation("builtin/missing"));
    public final Set<ResourceLocation> additional = new LinkedHashSet<>();

    public BakedModel getModel(ResourceLocation id) {
        // Baked only when registered and its json is on the class path.
        if (!additional.contains(id) || ModelManager.class.getClassLoader()
                .getResource("assets/" + id.m_135827_() + "/models/" + id.m_135815_() + ".json") == null) return MISSING;
        return new Model(id);
    }
}
