// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a line and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Words are separated by single spaces. At each node the next word is matched against the children
 * the source may use: a literal child whose name equals the word wins; otherwise the argument
 * children are tried in the order they were added, and the first one with which the rest of the
 * line parses is taken. The line must end at a node that has a command.
 */
public class CommandDispatcher<S> {
	private static final String UNKNOWN = "Unknown or incomplete command";

	private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

	/** Adds a top-level command, replacing an earlier one with the same name; returns its node. */
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/** Parses the whole line (without a leading '/') and runs the command it ends at. */
	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new LinkedHashMap<>();
		CommandNode<S> last = parse(root, reader, source, arguments);
		return last.getCommand().run(new CommandContext<>(source, arguments));
	}

	/** Matches the rest of the line below {@code node}; returns the node the line ends at. */
	private CommandNode<S> parse(CommandNode<S> node, StringReader reader, S source,
			Map<String, Object> arguments) throws CommandSyntaxException {
		if (!reader.canRead()) {
			if (node.getCommand() == null) throw reader.error(UNKNOWN);
			return node;
		}
		if (node != root) {
			if (reader.peek() != ' ') {
				throw reader.error("Expected whitespace to end one argument, but found trailing data");
			}
			reader.skip();
		}
		int start = reader.getCursor();
		List<CommandNode<S>> usable = node.getChildren().stream().filter(c -> c.canUse(source)).toList();
		if (usable.isEmpty() && node != root) {
			throw reader.error("Incorrect argument for command: unexpected '" + reader.getRemaining() + "'");
		}
		String word = reader.readUnquotedWord();
		if (word.isEmpty()) {
			reader.setCursor(start);
			throw reader.error(UNKNOWN + ": expected a word");
		}
		for (CommandNode<S> child : usable) {
			if (child.isLiteral() && child.getName().equals(word)) {
				return parse(child, reader, source, arguments);
			}
		}
		CommandSyntaxException firstError = null;
		for (CommandNode<S> child : usable) {
			if (child.isLiteral()) continue;
			reader.setCursor(start);
			Map<String, Object> saved = new LinkedHashMap<>(arguments);
			try {
				arguments.put(child.getName(), child.getType().parse(reader));
				return parse(child, reader, source, arguments);
			} catch (CommandSyntaxException e) {
				if (firstError == null) firstError = e;
				arguments.clear();
				arguments.putAll(saved);
			}
		}
		if (firstError != null) throw firstError;
		reader.setCursor(start);
		throw reader.error(UNKNOWN + ": unknown word '" + word + "'");
	}
}
