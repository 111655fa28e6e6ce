// Stand-in for Minecraft 1.21.1 Items (intermediary class_1802): the items the mod names, the furnace fuels of its
// fuels.json and what the tests hand out, registered under their vanilla ids.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    private static class_1792 item(String id, class_1792.class_1793 settings) {
        // Each item here is a bare class_1792 with only the settings shown, while vanilla makes
        // several of these items from their own subclasses, such as MilkBucketItem and PotionItem.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(settings));
    }

    private static class_1792 item(String id) {
        return item(id, new class_1792.class_1793());
    }

    private static class_1792 food(String id) {
        return item(id, new class_1792.class_1793().method_57349(class_9334.field_50075, "food"));
    }

    public static final class_1792 field_8103 = item("milk_bucket");
    public static final class_1792 field_20417 = food("honey_bottle");
    public static final class_1792 field_8423 = food("cookie");
    public static final class_1792 field_8229 = food("bread");
    public static final class_1792 field_8360 = item("written_book");
    public static final class_1792 field_8598 = item("enchanted_book");
    public static final class_1792 field_8574 = item("potion", new class_1792.class_1793().method_57349(class_9334.field_49651, "water"));
    public static final class_1792 field_8713 = item("coal");
    public static final class_1792 field_8861 = item("wheat");
    public static final class_1792 field_8743 = item("iron_helmet");
    public static final class_1792 field_8523 = item("iron_chestplate");
}
