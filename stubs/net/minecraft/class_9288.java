// Stand-in for Minecraft's ContainerComponent: the stacks a container item holds.
package net.minecraft;

import java.util.List;

public record class_9288(List<class_1799> stacks) {
    public static final class_9288 field_49334 = new class_9288(List.of());

    public static class_9288 method_57493(List<class_1799> stacks) { return new class_9288(List.copyOf(stacks)); }

    /**
     * Sets the held stacks themselves, not copies as in Minecraft.
     */
    public void method_57492(class_2371<class_1799> target) {
        for (int i = 0; i < Math.min(stacks.size(), target.size()); i++)
            target.set(i, stacks.get(i));
    }
}
