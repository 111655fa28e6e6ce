// Stand-in for the launcher's Mixin bootstrap: a Java agent that applies the mods' mixins as classes load.
package standin.agent;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Boots Mixin before main runs, registers the mixin configs named by every mod descriptor on the
 * class path, then patches each later-loaded class outside the skipped packages.
 */
public final class MixinAgent {

    /** Packages never handed to Mixin: the JDK, Mixin itself, ASM, Guava/Gson and this agent. */
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "org/objectweb/", "com/google/", "standin/agent/"};

    private MixinAgent() { }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        ClassLoader loader = MixinAgent.class.getClassLoader();
        for (String config : mixinConfigs(loader)) {
            if (loader.getResource(config) == null) {
                throw new IllegalStateException("mixin config not found on the class path: " + config);
            }
            Mixins.addConfiguration(config);
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        // Configs are selected only once the environment has reached DEFAULT; the step is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (classLoader == null || name == null || skipped(name)) {
                    return null;
                }
                try {
                    byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM swallows a transformer's exception and loads the class unpatched: stop instead.
                    err.println("[standin agent] mixin transformation of " + name + " failed; halting");
                    t.printStackTrace(err);
                    err.flush();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String name) {
        return Arrays.stream(SKIPPED).anyMatch(name::startsWith);
    }

    /** The "mixins" entries of every fabric.mod.json on the class path (a plain name or {"config": name}). */
    private static List<String> mixinConfigs(ClassLoader loader) throws Exception {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> mods = loader.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader in = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                        // An object entry's "environment" field is ignored, so client-only configs
                        // load too; the Fabric loader skips configs whose environment does not
                        // match the side.
                        configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString()
                                : entry.getAsString());
                    }
                }
            }
        }
        return configs;
    }
}
