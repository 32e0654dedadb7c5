// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final Set<String> tags = new HashSet<>();
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    private double x, y, z;
    private class_2561 customName;
    public class_1297(class_1937 world) { this.world = world; }
    public Set<String> method_5752() { return tags; }
    public boolean method_5780(String tag) { return tags.add(tag); }
    public MinecraftServer method_5682() { return world.server; }
    public String method_5820() { return uuid.toString(); }
    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_5649(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    /**
     * Yaw and pitch are ignored here; the game stores the rotation too.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) { this.x = x; this.y = y; this.z = z; }
    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 customName() { return customName; }
    /**
     * Does nothing here; the game sets whether the custom name shows.
     */
    public void method_5880(boolean visible) {}
}
