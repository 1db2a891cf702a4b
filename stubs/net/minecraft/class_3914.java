// Stand-in for Minecraft's ScreenHandlerContext: the world and position a screen works at, if any.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface class_3914 {
    class_3914 field_17304 = new class_3914() {
        @Override
        public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) { return Optional.empty(); }
    };

    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter);

    default void method_17393(BiConsumer<class_1937, class_2338> action) {
        method_17395((world, pos) -> {
            action.accept(world, pos);
            return true;
        });
    }
}
