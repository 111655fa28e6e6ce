// Stand-in for Minecraft 1.21.1 MutableText (intermediary class_5250); translation keys resolve through
// the language files the host loaded, as the game's language does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** Translations of the loaded lang/en_us.json files, filled by the host. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String template = LANGUAGE.get(key);
        return template == null ? key : String.format(template, args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
