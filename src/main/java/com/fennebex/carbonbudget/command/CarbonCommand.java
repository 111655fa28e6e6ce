/*
 * Registers the /carbon command tree with Brigadier when the Fabric command registration event
 * fires, and gates it behind method_9259(2) on the source. Each leaf passes its parsed arguments
 * to one run method. "ppm" writes a value into CarbonData. "temp" and "thirst" set or clear
 * per-player overrides in TemperatureManager and ThirstManager. "typhoon" starts or stops
 * TyphoonController. Player subcommands return the number of targeted players. The others return
 * 1, or 0 when the source's method_9211() is null.
 */
package com.fennebex.carbonbudget.command;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;
import com.fennebex.carbonbudget.core.CarbonData;
import com.fennebex.carbonbudget.core.temperature.TemperatureManager;
import com.fennebex.carbonbudget.core.thirst.ThirstManager;
import com.fennebex.carbonbudget.feedback.TyphoonController;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * /carbon 调试指令：
 *   /carbon ppm <value>    直接设定当前 CO₂ 浓度
 */
public final class CarbonCommand {

	/**
	 * All members are static, so no instance is ever made.
	 */
	private CarbonCommand() {
	}

	public static void register() {
		// Nothing is added until the event fires. register() must therefore run before then, and
		// each firing rebuilds the whole tree on the dispatcher it supplies.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				registerCommands(dispatcher));
	}

	private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
		// The requires check sits on the root literal, so it applies to every subcommand.
		// Brigadier refuses out-of-range arguments before any run method executes: ppm below 0, or
		// temp outside -100 to 200. The thirst upper bound is read from
		// CarbonBudgetConfig.get().thirstMax while the tree is built. With the default 100, an
		// input of 120 is refused, and a later change to thirstMax only moves the bound once the
		// tree is registered again.
		dispatcher.register(class_2170.method_9247("carbon")
				.requires(src -> src.method_9259(2))
				// ── 设定 CO₂ 浓度 ───────────────────────────────────
				.then(class_2170.method_9247("ppm")
						.then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(0))
								.executes(ctx -> runPpm(ctx, DoubleArgumentType.getDouble(ctx, "value")))))
				// ── 体温控制 ────────────────────────────────────────
				.then(class_2170.method_9247("temp")
					.then(class_2170.method_9244("players", class_2186.method_9308())
						.then(class_2170.method_9244("value", FloatArgumentType.floatArg(-100f, 200f))
							.executes(ctx -> runTemp(ctx, class_2186.method_9312(ctx, "players"),
								FloatArgumentType.getFloat(ctx, "value")))))
					.then(class_2170.method_9247("reset")
						.then(class_2170.method_9244("players", class_2186.method_9308())
							.executes(ctx -> runTempReset(ctx, class_2186.method_9312(ctx, "players"))))))
				// ── 渴感控制 ────────────────────────────────────────
				.then(class_2170.method_9247("thirst")
					.then(class_2170.method_9244("players", class_2186.method_9308())
						.then(class_2170.method_9244("value", FloatArgumentType.floatArg(0f,
								(float) CarbonBudgetConfig.get().thirstMax))
							.executes(ctx -> runThirst(ctx, class_2186.method_9312(ctx, "players"),
								FloatArgumentType.getFloat(ctx, "value")))))
					.then(class_2170.method_9247("reset")
						.then(class_2170.method_9244("players", class_2186.method_9308())
							.executes(ctx -> runThirstReset(ctx, class_2186.method_9312(ctx, "players"))))))
				// ── 台风 ────────────────────────────────────────────
				.then(class_2170.method_9247("typhoon")
					.executes(ctx -> runTyphoon(ctx))
					.then(class_2170.method_9247("stop").executes(ctx -> runTyphoonStop(ctx))))
		);
	}

	private static int runPpm(CommandContext<class_2168> ctx, double value) {
		class_2168 src = ctx.getSource();
		// Without method_9211() there is nothing to call method_30002() on, so the command fails
		// with 0 and sends no message.
		if (src.method_9211() == null) return 0;
		CarbonData.get(src.method_9211().method_30002()).setPpm(value);
		// The message is built through a supplier and formats the value to one decimal, so 412.345
		// is shown as 412.3.
		src.method_9226(() -> class_2561.method_43470(
				"§a[CarbonBudget] CO₂ set to " + String.format("%.1f", value) + " ppm"), true);
		return 1;
	}

	// -------- 体温 --------
	private static int runTemp(CommandContext<class_2168> ctx, Collection<class_3222> players, float value) {
		// n counts the players given an override and serves as both the message count and the
		// command result.
		int n = 0;
		for (class_3222 p : players) {
			TemperatureManager.setTemperatureOverride(p, value);
			n++;
		}
		// The copy exists because the lambda below may only capture an effectively final variable.
		int fn = n;
		ctx.getSource().method_9226(() -> class_2561.method_43470(
				"§a[CarbonBudget] Locked " + fn + " player(s) temp " + String.format("%.1f", value) + "°C"), true);
		// Three selected players give a result of 3.
		return n;
	}

	private static int runTempReset(CommandContext<class_2168> ctx, Collection<class_3222> players) {
		int n = 0;
		for (class_3222 p : players) {
			// Runs once per target, so the returned count matches the number of overrides cleared.
			TemperatureManager.clearTemperatureOverride(p);
			n++;
		}
		int fn = n;
		ctx.getSource().method_9226(() -> class_2561.method_43470(
				"§a[CarbonBudget] Unlocked temp for " + fn + " player(s)"), true);
		return n;
	}

	// -------- 渴感 --------
	private static int runThirst(CommandContext<class_2168> ctx, Collection<class_3222> players, float value) {
		int n = 0;
		for (class_3222 p : players) {
			// The value is already limited to 0..thirstMax by the argument type, so no check is
			// repeated here.
			ThirstManager.setThirstOverride(p, value);
			n++;
		}
		int fn = n;
		ctx.getSource().method_9226(() -> class_2561.method_43470(
				"§a[CarbonBudget] Locked " + fn + " player(s) thirst " + String.format("%.1f", value)), true);
		return n;
	}

	private static int runThirstReset(CommandContext<class_2168> ctx, Collection<class_3222> players) {
		int n = 0;
		for (class_3222 p : players) {
			ThirstManager.clearThirstOverride(p);
			n++;
		}
		int fn = n;
		ctx.getSource().method_9226(() -> class_2561.method_43470(
				"§a[CarbonBudget] Unlocked thirst for " + fn + " player(s)"), true);
		return n;
	}

	// -------- 台风 --------
	private static int runTyphoon(CommandContext<class_2168> ctx) {
		class_2168 src = ctx.getSource();
		// Unlike the other subcommands, success sends no feedback message and just returns 1.
		if (src.method_9211() == null) return 0;
		TyphoonController.trigger(src.method_9211());
		return 1;
	}

	private static int runTyphoonStop(CommandContext<class_2168> ctx) {
		class_2168 src = ctx.getSource();
		if (src.method_9211() == null) return 0;
		// Uses the same null guard as triggering, so a source without method_9211() gets result 0.
		TyphoonController.stopCommand(src.method_9211());
		return 1;
	}
}
