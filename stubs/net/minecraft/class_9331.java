// Stand-in for Minecraft's ComponentType: a key for a stack's data components.
package net.minecraft;

public final class class_9331<T> {}
