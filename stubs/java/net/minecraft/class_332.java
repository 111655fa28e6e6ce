// Stand-in for Minecraft 1.21.1 DrawContext (intermediary class_332): records what is drawn instead of drawing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Text drawn: the string, its position and colour. */
    public record Text(String text, int x, int y, int color) {
    }

    /** A rectangle filled (a gradient records its first colour). */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();

    /** drawTextWithShadow */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        texts.add(new Text(text.getString(), x, y, color));
        return x + renderer.method_27525(text);
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    /** fillGradient */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        fills.add(new Fill(x1, y1, x2, y2, colorStart));
    }
}
