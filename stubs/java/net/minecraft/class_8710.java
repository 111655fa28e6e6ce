// Stand-in for Minecraft 1.21.1 CustomPayload (intermediary class_8710), its Id (class_9154) and Type (class_9155).
package net.minecraft;

public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 id) {
    }

    record class_9155<B extends class_2540, T extends class_8710>(class_9154<T> id, class_9139<B, T> codec) {
    }
}
