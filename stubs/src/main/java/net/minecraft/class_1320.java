// Stand-in for Minecraft's EntityAttribute: a type only.
package net.minecraft;

public class class_1320 {
}
