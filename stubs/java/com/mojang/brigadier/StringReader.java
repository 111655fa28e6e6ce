// Stand-in for Brigadier's StringReader: a cursor over a command line for the parsers.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.regex.Pattern;

public class StringReader {
	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)");

	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	/** The input from the cursor to the end. */
	public String getRemaining() {
		return string.substring(cursor);
	}

	/** Reads up to the next space or the end (possibly an empty string). */
	public String readUnquotedWord() {
		int start = cursor;
		while (canRead() && peek() != ' ') cursor++;
		return string.substring(start, cursor);
	}

	/** An error pointing at the current cursor. */
	public CommandSyntaxException error(String message) {
		return new CommandSyntaxException(message, string, cursor);
	}

	/** Reads one word as a decimal number; on an error the cursor is left at the word's start. */
	public double readDouble() throws CommandSyntaxException {
		return Double.parseDouble(readNumber("double"));
	}

	/** Reads one word as a decimal number; on an error the cursor is left at the word's start. */
	public float readFloat() throws CommandSyntaxException {
		return Float.parseFloat(readNumber("float"));
	}

	private String readNumber(String kind) throws CommandSyntaxException {
		int start = cursor;
		String word = readUnquotedWord();
		if (word.isEmpty()) {
			throw error("Expected " + kind);
		}
		if (!NUMBER.matcher(word).matches()) {
			cursor = start;
			throw error("Invalid " + kind + " '" + word + "'");
		}
		return word;
	}
}
