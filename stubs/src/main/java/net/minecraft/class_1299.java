// Stand-in for Minecraft's EntityType.
package net.minecraft;

import java.util.function.Function;

public record class_1299<T extends class_1297>(Function<class_1937, T> factory) {
    public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1642::new);
    /**
     * Never null here, unlike the game for disabled types.
     */
    public T method_5883(class_1937 world, class_3730 reason) { return factory.apply(world); }
}
