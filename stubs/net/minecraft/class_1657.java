// Stand-in for Minecraft's PlayerEntity: hands, inventories, abilities and the open screen.
package net.minecraft;

public abstract class class_1657 {
    private final class_1937 world;
    private final class_1661 inventory = new class_1661(this);
    private final class_1730 enderChest = new class_1730();
    private final class_1656 abilities = new class_1656();
    private final class_5819 random = new class_5819(0);
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;

    protected class_1657(class_1937 world) { this.world = world; }

    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selected : 40);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selected : 40, stack);
    }

    public class_1937 method_73183() { return world; }

    /**
     * Always (0, 64, 0) in this stub, unlike Minecraft, where it is the player's current block
     * position.
     */
    public class_2338 method_24515() { return new class_2338(0, 64, 0); }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public class_5819 method_59922() { return random; }

    public class_1730 method_7274() { return enderChest; }

    public abstract void method_17355(class_747 factory);
}
