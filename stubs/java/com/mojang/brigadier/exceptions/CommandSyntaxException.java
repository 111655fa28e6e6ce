// Stand-in for Brigadier's CommandSyntaxException: a command line that cannot be parsed or run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String rawMessage;
	private final String input;
	private final int cursor;

	/** An error with no position in the input (for example one raised while the command runs). */
	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	/** An error at {@code cursor} in {@code input}; the message then also shows where that is. */
	public CommandSyntaxException(String message, String input, int cursor) {
		super(message);
		this.rawMessage = message;
		this.input = input;
		this.cursor = cursor;
	}

	/** The message, followed by the position and the input up to it when these are known. */
	@Override
	public String getMessage() {
		if (input == null || cursor < 0) return rawMessage;
		int at = Math.min(cursor, input.length());
		return rawMessage + " at position " + at + ": " + input.substring(0, at) + "<--[HERE]";
	}
}
