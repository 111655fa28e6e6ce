// Stand-in for Minecraft 1.21.1 TextRenderer (intermediary class_327): 9 px lines, 6 px per character.
package net.minecraft;

public class class_327 {
    /** fontHeight */
    public final int field_2000;

    public class_327() {
        field_2000 = 9;
    }

    /** getWidth */
    public int method_27525(class_5348 text) {
        return text.getString().codePointCount(0, text.getString().length()) * 6;
    }
}
