// Stand-in for Minecraft 1.21.1 AbstractFurnaceBlock (intermediary class_2363): furnace, blast furnace and smoker,
// each with the lit property and a block entity ticked by the furnace's static tick.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2363 extends class_2237 {
    private final class_2591.class_5559<? extends class_2609> factory;

    class_2363(class_2591.class_5559<? extends class_2609> factory) {
        super(class_4970.class_2251.method_9637());
        this.factory = factory;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12548);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return new MapCodec<>();
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return world.field_9236 ? null : (class_5558<T>) (class_5558<class_2609>) class_2609::method_31651;
    }
}
