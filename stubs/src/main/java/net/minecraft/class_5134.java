// Stand-in for Minecraft's EntityAttributes: max health and attack damage.
package net.minecraft;

public enum class_5134 { field_23716, field_23721 }
