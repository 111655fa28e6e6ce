// Stand-in for Minecraft 1.21.1 EquipmentSlot (intermediary class_1304): hands and the four armour slots.
package net.minecraft;

public enum class_1304 {
    field_6173, field_6171, field_6166, field_6172, field_6174, field_6169;

    boolean isArmor() {
        return ordinal() >= 2;
    }
}
