// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_5134, Attribute> attributes = new EnumMap<>(class_5134.class);
    private float health = 20;
    public class_1309(class_1937 world) { super(world); }
    /**
     * Never null here; the game gives null for attributes the entity lacks.
     */
    public Attribute method_5996(class_5134 attribute) { return attributes.computeIfAbsent(attribute, key -> new Attribute()); }
    public void method_6033(float health) { this.health = health; }
    public float health() { return health; }
    public boolean method_29504() { return health <= 0; }
    public static final class Attribute {
        private double base;
        public void method_6192(double base) { this.base = base; }
        public double base() { return base; }
    }
}
