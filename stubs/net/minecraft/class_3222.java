// Stand-in for Minecraft's ServerPlayerEntity: opens and closes screens and keeps the packets it
// would send ("open <title>", "close") in a plain list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final List<String> packets = new ArrayList<>();
    private int syncId;

    public class_3222(class_3218 world) { super(world); }

    public class_3218 method_51469() { return (class_3218) method_73183(); }

    @Override
    public void method_17355(class_747 factory) {
        if (field_7512 != field_7498)
            method_7346();
        class_1703 handler = factory.factory().create(++syncId, method_31548(), this);
        packets.add("open " + factory.title().key());
        field_7512 = handler;
    }

    public void method_7346() {
        packets.add("close");
        method_14247();
    }

    public void method_14247() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }
}
