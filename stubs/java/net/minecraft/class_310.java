// Stand-in for Minecraft 1.21.1 MinecraftClient (intermediary class_310): the client's player, options, text
// renderer and window; tasks run at once on the one thread here.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** player: set while connected */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
