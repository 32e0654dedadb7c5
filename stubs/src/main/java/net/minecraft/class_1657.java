// Stand-in for Minecraft's PlayerEntity: what reaches the player is printed.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final String name;
    public class_1657(class_1937 world, String name) { super(world); this.name = name; }
    @Override public String method_5820() { return name; }
    public void method_7353(class_2561 message, boolean overlay) { System.out.println(name + (overlay ? " [action bar] " : " [chat] ") + message.string().replaceAll("§.", "")); }
    /**
     * Always true here, even for a full inventory.
     */
    public boolean method_7270(class_1799 stack) { System.out.println(name + " [item] " + stack); return true; }
}
