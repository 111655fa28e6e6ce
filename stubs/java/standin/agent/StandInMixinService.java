// Stand-in for the launcher's Mixin service: serves classes and bytecode from the ordinary class path.
package standin.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

/**
 * Answers Mixin's class and bytecode lookups from this class's own loader, reading class files
 * straight from the class path, and hands the agent a transformer built from Mixin's factory.
 */
public class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {

    private final ClassLoader loader = StandInMixinService.class.getClassLoader();
    private final IContainerHandle primary = new ContainerHandleVirtual("standin");

    @Override public String getName() { return "StandIn"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return primary; }
    @Override public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }

    /** Builds the transformer from the factory that Mixin offered to this service while booting. */
    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, loader);
    }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return findClass(name, init);
    }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }
    /**
     * runTransformers is ignored: the node is always parsed from the raw class file, whereas the
     * Fabric loader's service returns transformed bytes when it is true.
     */
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    /** The base service's logger drops everything; this one prints WARN and worse to System.err. */
    @Override protected ILogger createLogger(String name) { return new WarnLogger(name); }

    private static final class WarnLogger extends LoggerAdapterConsole {
        WarnLogger(String name) { super(name); }
        private static boolean shown(Level level) { return level.compareTo(Level.WARN) <= 0; }
        @Override public void log(Level level, String message, Object... params) {
            if (shown(level)) super.log(level, message, params);
        }
        @Override public void log(Level level, String message, Throwable t) {
            if (shown(level)) super.log(level, message, t);
        }
        @Override public void catching(Level level, Throwable t) {
            if (shown(level)) super.catching(level, t);
        }
    }
}
