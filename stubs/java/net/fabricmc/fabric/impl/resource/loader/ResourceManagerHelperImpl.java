// Stand-in for Fabric API's ResourceManagerHelperImpl: the reload listeners of each resource type, in registration
// order, for the host's data reload.
package net.fabricmc.fabric.impl.resource.loader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelperImpl> HELPERS = new EnumMap<>(class_3264.class);

    public final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelperImpl get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelperImpl());
    }

    @Override
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        listeners.add(listener);
    }
}
