// Stand-in for Minecraft's EntityArgumentType (players only): a player name or @a, @s, @p.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class class_2186 implements ArgumentType<class_2186.Selector> {

	/** What was written: "@a", "@s", "@p", or a player name. */
	public record Selector(String token) {
	}

	private class_2186() {
	}

	/** players(): any number of players. */
	public static class_2186 method_9308() {
		return new class_2186();
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		String word = reader.readUnquotedWord();
		if (word.isEmpty()) {
			throw reader.error("Expected a player name or selector");
		}
		if (word.startsWith("@") && !word.equals("@a") && !word.equals("@s") && !word.equals("@p")) {
			reader.setCursor(start);
			throw reader.error("Unknown selector type '" + word + "'");
		}
		return new Selector(word);
	}

	/**
	 * getPlayers(context, name): @a is every online player, @p the first one, @s the source's
	 * entity if it is a player; a name matches a player's name ignoring case. Finding nobody is an error.
	 */
	public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name)
			throws CommandSyntaxException {
		String token = context.getArgument(name, Selector.class).token();
		class_2168 source = context.getSource();
		List<class_3222> result = new ArrayList<>();
		if (token.equals("@s")) {
			if (source.method_9228() instanceof class_3222 self) result.add(self);
		} else {
			MinecraftServer server = source.method_9211();
			List<class_3222> online = server == null ? List.of() : server.method_3760().method_14571();
			if (token.equals("@a")) {
				result.addAll(online);
			} else if (token.equals("@p")) {
				if (!online.isEmpty()) result.add(online.get(0));
			} else {
				for (class_3222 player : online) {
					if (player.method_5477().getString().equalsIgnoreCase(token)) {
						result.add(player);
						break;
					}
				}
			}
		}
		if (result.isEmpty()) {
			throw new CommandSyntaxException("No player was found");
		}
		return result;
	}
}
