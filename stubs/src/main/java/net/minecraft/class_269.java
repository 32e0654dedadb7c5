// Stand-in for Minecraft's Scoreboard; scores last for the server's life.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    public class_266 method_1170(String name) { return objectives.get(name); }
    /**
     * A taken name is replaced here; the game throws on a duplicate.
     */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType, boolean displayAutoUpdate, Object numberFormat) { class_266 objective = new class_266(); objectives.put(name, objective); return objective; }
    public Score method_1180(class_9015 holder, class_266 objective) { return objective.scores.computeIfAbsent(holder.name(), name -> new Score()); }
    public static final class Score {
        private int value;
        public int method_55409() { return value; }
        public void method_55410(int value) { this.value = value; }
    }
}
