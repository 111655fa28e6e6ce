// Stand-in for Brigadier's ArgumentBuilder: the fluent base that builds a command tree node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Predicate<S> requirement = source -> true;
	private Command<S> command;

	/** This builder, typed as its own subclass so calls can be chained. */
	protected abstract T getThis();

	/** Adds a child node; it is built when this builder is built. */
	public T then(ArgumentBuilder<S, ?> child) {
		children.add(child);
		return getThis();
	}

	/** Hides this node (and so everything below it) from sources that fail {@code requirement}. */
	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	/** Lets a command line end at this node, running {@code command}. */
	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public abstract CommandNode<S> build();

	/** Builds the node with this builder's settings and children; {@code type} is null for a literal. */
	protected CommandNode<S> build(String name, ArgumentType<?> type) {
		CommandNode<S> node = type == null ? new LiteralCommandNode<>(name, requirement, command)
				: new CommandNode<>(name, type, requirement, command);
		for (ArgumentBuilder<S, ?> child : children) {
			node.addChild(child.build());
		}
		return node;
	}
}
