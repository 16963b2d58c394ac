// Stand-in for the host's ResourceLocation.
package net.minecraft.resources;

public class ResourceLocation {
    private final String ns, path;
    public ResourceLocation(String ns, String path) {
        // An invalid id throws IllegalArgumentException here; Minecraft throws its own
        // ResourceLocationException, which tryParse catches there.
        if (!ns.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Invalid resource location: " + ns + ":" + path);
        this.ns = ns; this.path = path;
    }
    public ResourceLocation(String id) { this(id.indexOf(':') < 1 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation tryParse(String id) { try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; } }
    public String m_135827_() { return ns; }
    public String m_135815_() { return path; }
    public boolean equals(Object o) { return o instanceof ResourceLocation r && ns.equals(r.ns) && path.equals(r.path); }
    public int hashCode() { return 31 * ns.hashCode() + path.hashCode(); }
    public String toString() { return ns + ":" + path; }
}
