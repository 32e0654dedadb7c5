// Stand-in for Minecraft's World: holds the live entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    final MinecraftServer server;
    public class_1937(MinecraftServer server, boolean isClient) { this.server = server; field_9236 = isClient; }
    /**
     * Always adds here; the game refuses an entity whose UUID is already taken.
     */
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> entity.method_5829().intersects(box) && predicate.test(entity)).toList(); }
}
