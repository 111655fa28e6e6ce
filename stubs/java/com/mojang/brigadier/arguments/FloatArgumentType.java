// Stand-in for Brigadier's FloatArgumentType: a decimal argument between two bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class FloatArgumentType implements ArgumentType<Float> {
	private final float minimum;
	private final float maximum;

	private FloatArgumentType(float minimum, float maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	/** Values below {@code min} or above {@code max} are rejected. */
	public static FloatArgumentType floatArg(float min, float max) {
		// Only this two-bound factory exists here; Brigadier's class also has floatArg() and
		// floatArg(min), which leave the missing bounds open.
		return new FloatArgumentType(min, max);
	}

	public static float getFloat(CommandContext<?> context, String name) {
		return context.getArgument(name, Float.class);
	}

	@Override
	public Float parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		float value = reader.readFloat();
		if (value < minimum) {
			reader.setCursor(start);
			throw reader.error("Float must not be less than " + minimum + ", found " + value);
		}
		if (value > maximum) {
			reader.setCursor(start);
			throw reader.error("Float must not be more than " + maximum + ", found " + value);
		}
		return value;
	}
}
