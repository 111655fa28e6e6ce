// Stand-in for Minecraft 1.21.1 BlockTags (intermediary class_3481): the tags the mod reads.
package net.minecraft;

public final class class_3481 {
    private class_3481() {}

    public static final class_6862<class_2248> field_15503 = new class_6862<>("minecraft:leaves");
    public static final class_6862<class_2248> field_15475 = new class_6862<>("minecraft:logs");
    public static final class_6862<class_2248> field_15462 = new class_6862<>("minecraft:saplings");
    public static final class_6862<class_2248> field_20339 = new class_6862<>("minecraft:flowers");
}
