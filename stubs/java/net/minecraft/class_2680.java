// Stand-in for Minecraft 1.21.1 BlockState (intermediary class_2680): a block with its property values.
package net.minecraft;

import java.util.Map;

public final class class_2680 extends class_2688<class_2248, class_2680> {
    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }

    @Override
    class_2680 withValues(Map<class_2769<?>, Comparable<?>> values) {
        return new class_2680(owner, values);
    }

    public class_2248 method_26204() { return owner; }

    /** isIn(TagKey) */
    public boolean method_26164(class_6862<class_2248> tag) {
        return owner.tags.contains(tag);
    }

    /** isOf(Block) */
    public boolean method_27852(class_2248 other) {
        return owner == other;
    }

    /** isAir */
    public boolean method_26215() {
        // Only field_10124 counts here, while the game's isAir is also true for cave air and void
        // air.
        return owner == class_2246.field_10124;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.owner == owner && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return owner.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return owner + values.toString();
    }
}
