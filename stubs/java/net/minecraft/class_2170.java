// Stand-in for Minecraft's CommandManager: the server's command dispatcher and node builders.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	/** RegistrationEnvironment: which kind of server the commands are registered for. */
	public enum class_5364 {
	}

	/** literal(name) */
	public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	/** argument(name, type) */
	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	/** getDispatcher() */
	public CommandDispatcher<class_2168> method_9235() {
		return dispatcher;
	}

	/**
	 * executeWithPrefix(source, command): drops one leading '/', runs the line and returns the
	 * command's result. A syntax error is sent to the source as an error message and gives 0.
	 */
	public int method_44252(class_2168 source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		try {
			return dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.method_9213(class_2561.method_43470(e.getMessage()));
			return 0;
		}
	}
}
