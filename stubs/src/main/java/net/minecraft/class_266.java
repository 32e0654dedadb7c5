// Stand-in for Minecraft's ScoreboardObjective.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_266 { final Map<String, class_269.Score> scores = new HashMap<>(); }
