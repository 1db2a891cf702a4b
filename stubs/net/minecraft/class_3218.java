// Stand-in for Minecraft's ServerWorld; its server runs each task handed to execute at once.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_3218 extends class_1937 {
    public class_3218() { super(false); }

    public Executor method_8503() { return Runnable::run; }
}
