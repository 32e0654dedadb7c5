// Stand-in for Minecraft's dedicated server: one overworld, its players and scoreboard, a tick count.
package net.minecraft.server;

import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_269 scoreboard = new class_269();
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld = new class_3218(this);
    int ticks;
    public class_269 method_3845() { return scoreboard; }
    public int method_3780() { return ticks; }
    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return overworld; }
}
