// Stand-in for Minecraft's ItemStack: an item and its data components; EMPTY has no item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }

    public boolean method_31574(class_1792 item) { return this.item == item; }

    /**
     * Only a null item is empty here; Minecraft also treats air or a count below one as empty.
     */
    public boolean method_7960() { return item == null; }

    public class_1792 method_7909() { return item; }

    public class_2561 method_7964() {
        return class_2561.method_43471((item instanceof class_1747 ? "block.minecraft." : "item.minecraft.") + item.id);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        return components.containsKey(type) ? (T) components.get(type) : fallback;
    }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }
}
