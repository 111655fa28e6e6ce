// Stand-in for Minecraft 1.21.1 CropBlock (intermediary class_2302): age 0..7.
package net.minecraft;

/**
 * Unlike vanilla, random ticks do not stop once the age reaches 7, and only the block settings
 * decide them.
 */
public class class_2302 extends class_2248 {
    public class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12550);
    }

    /** getAge */
    public int method_9829(class_2680 state) {
        return state.method_11654(class_2741.field_12550);
    }

    /** getMaxAge */
    public int method_9827() {
        return 7;
    }

    /** withAge */
    public class_2680 method_9828(int age) {
        return method_9564().method_11657(class_2741.field_12550, age);
    }
}
