// Stand-in for Brigadier's CommandNode: one literal word or argument in the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Predicate<S> requirement;
	private final Command<S> command;
	private final List<CommandNode<S>> children = new ArrayList<>();

	/**
	 * @param type null for a literal (matches the word {@code name}); otherwise the argument's parser,
	 *             whose value is stored under {@code name}
	 * @param command run when the command line ends at this node; null if it cannot end here
	 */
	public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
		this.name = name;
		this.type = type;
		this.requirement = requirement;
		this.command = command;
	}

	public String getName() {
		return name;
	}

	public boolean isLiteral() {
		return type == null;
	}

	/** The argument's parser, or null for a literal. */
	public ArgumentType<?> getType() {
		return type;
	}

	public Command<S> getCommand() {
		return command;
	}

	/** Whether the node is visible to {@code source}. */
	public boolean canUse(S source) {
		return requirement.test(source);
	}

	/** Children in the order they were added. */
	public List<CommandNode<S>> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** Adds a child, replacing an earlier child of the same kind and name. */
	public void addChild(CommandNode<S> child) {
		children.removeIf(c -> c.name.equals(child.name) && c.isLiteral() == child.isLiteral());
		children.add(child);
	}
}
