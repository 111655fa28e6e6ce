/*
 * Holds every tunable setting as a public field with its default value. It persists them as
 * pretty-printed JSON in carbonbudget.json under the Fabric config directory. get() lazily creates
 * one shared instance through load(). load() parses the file if present and falls back to a fresh
 * default object when the file is absent, parses to null, or throws. It then writes the result
 * back through save() on every path. Gson maps each non-static field by its name, so the field
 * names are the JSON keys, and renaming a field makes existing files silently lose that setting.
 */
package com.fennebex.carbonbudget.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fennebex.carbonbudget.CarbonBudget;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * 模组配置：由 Gson 读写 config/carbonbudget.json。
 */
public class CarbonBudgetConfig {

	// -------- 基础环境 --------
	public double startingPpm                 = 3500.0;
	/** 排放缩放系数：>1 放大玩家活动对浓度的影响。 */
	public double emissionScale               = 10.0;
	/** 自然吸收缩放系数：>1 加速浓度回落。 */
	public double sinkScale                   = 1.0;
	/** 每单位热源每 tick 对浓度的贡献。 */
	public double emissionPerHeatPerTick      = 0.0005;
	/** 自然衰减系数。 */
	public double naturalDecayFactor          = 0.0008;

	// -------- 破坏型碳释放 --------
	public double burstScale                  = 10.0;
	public double feedbackThresholdPpm        = 1000.0;
	/**
	 * Counted in ticks; at the standard 20 ticks per second, the default 100 is five seconds.
	 */
	public int    aggregationIntervalTicks    = 100;
	public int    vegetationSampleChunksPerCycle = 8;

	// -------- 规则树 --------
	/** 挖掘煤矿时释放的 ppm。 */
	public double coalOreMiningBurstPpm       = 0.02;
	/** 高炉排放乘子。 */
	public double blastFurnaceMultiplier      = 1.5;
	/** 烟熏炉排放乘子。 */
	public double smokerMultiplier            = 1.2;
	public double furnaceEmptyFuelFallback    = 0.5;

	// -------- 大自然吸附 --------
	public double leafAbsorbPerBlock          = 0.000006;
	public double logStorePerBlock            = 0.000040;
	public double plantAbsorbPerBlock         = 0.000002;
	/** 竹子每块吸收量。 */
	public double bambooAbsorbPerBlock        = 0.000012;
	/** 水生植物每块吸收量。 */
	public double aquaticAbsorbPerBlock       = 0.000004;
	/** 热带丛林吸收乘子（默认 ×10）。 */
	public double jungleAbsorbMultiplier      = 10.0;
	/** 热带丛林原木吸收时的额外系数。 */
	public double jungleLogBonus              = 2.0;
	public double nightPhotosynthesisFactor   = 0.1;
	public double logBreakReleasePpm          = 0.03;

	// -------- 环境体感阈值 --------
	/** ppm 阈值 1：变暖。 */
	public double thresholdWarming            = 450.0;
	/** ppm 阈值 2：炎热。 */
	public double thresholdHot                = 550.0;
	/** ppm 阈值 3：严重。 */
	public double thresholdSevere             = 700.0;
	/** ppm 阈值 4：危急。 */
	public double thresholdCritical           = 900.0;

	// -------- 海平面上涨 --------
	public boolean seaLevelRiseEnabled        = true;
	/** 海平面最大上涨格数。 */
	public int    seaLevelMaxRise             = 2;
	/** 海平面上涨速度。 */
	public double seaLevelRiseSpeed           = 0.02;
	/** 高速上涨乘子。 */
	public double seaLevelRiseHighSpeedMul    = 6.0;
	/** 每周期抽样的区块数。 */
	public int    seaLevelChunksPerCycle      = 4;
	/** 额外上涨阈值（ppm）。 */
	public double seaLevelEscalatePpm         = 1500.0;
	/** 每超出此 ppm 增加一级。 */
	public double seaLevelEscalateStepPpm     = 500.0;
	/** 每级额外上涨的格数。 */
	public int    seaLevelEscalateStepBlocks  = 3;
	/** 额外上涨格数上限。 */
	public int    seaLevelMaxExtraRise        = 12;
	/** 冰雪融化开关。 */
	public boolean iceMeltEnabled             = true;
	/** 每周期抽样的区块数。 */
	public int    iceMeltChunksPerCycle       = 12;
	/** 命中雪块时的融化概率。 */
	public double iceMeltChance               = 0.3;
	/** 高速融化乘子。 */
	public double iceMeltHighSpeedMul         = 2.0;

	// -------- 渴感系统 --------
	public boolean thirstEnabled              = true;
	/** 渴感上限。 */
	public double thirstMax                   = 100.0;
	public double thirstDecayPerSecond        = 0.06;
	/** 渴感高速消耗乘子（默认 3 倍）。 */
	public double thirstDecayHighMultiplier   = 3.0;
	/** 饮用药水/牛奶单次回复量。 */
	public double thirstFromPotion            = 40.0;
	public double thirstFromMilk              = 40.0;
	/** 吃曲奇/面包/其他食物时的渴感扣点。 */
	public double thirstPenaltyCookie         = 18.0;
	public double thirstPenaltyBread          = 12.0;
	public double thirstPenaltyFood           = 5.0;
	/** 低渴感阈值（占上限的比例）。 */
	public double thirstLowFraction           = 0.2;
	public boolean thirstApplyEffect          = true;
	/** 浸没在水中时每秒恢复量。 */
	public double thirstFromSubmergedPerSecond = 8.0;
	/** 疾跑状态下渴感扣速提高（默认 2 倍）。 */
	public double thirstSprintMultiplier      = 2.0;
	/** 沙漠/恶地(Badlands)生物群系渴感扣速乘子（默认 2.5 倍）。 */
	public double thirstDesertMultiplier      = 2.5;
	/** 丛林生物群系渴感扣速乘子（默认 0.5 倍）。 */
	public double thirstJungleMultiplier      = 0.5;
	/** 下界渴感扣速乘子（默认 2 倍）。 */
	public double thirstNetherMultiplier      = 2.0;
	/** 末地渴感扣速乘子（默认 2 倍）。 */
	public double thirstEndMultiplier         = 2.0;
	/** 潜行取水单次恢复量。 */
	public double thirstCrouchRefill          = 12.0;
	/** 潜行取水冷却（tick）。 */
	public int    thirstCrouchCooldownTicks   = 15;
	/** 食用蜂蜜的渴感扣点。 */
	public double thirstHoneyPenalty          = 10.0;
	public double thirstDamageFraction        = 0.1;
	/**
	 * 20 ticks is one second at the standard tick rate.
	 */
	public int    thirstDamageIntervalTicks   = 20;
	public float  thirstDamageAmount          = 1.0f;

	// -------- 体温系统 --------
	public boolean temperatureEnabled         = true;
	public double temperatureBaseC            = 35.5;
	/** 气候线：在该 CO₂（ppm）水平下，全局温度 = temperatureBaseC。 */
	public double temperatureBaselinePpm      = 3500.0;
	/** 温度敏感系数（°C 每 ppm）。 */
	public double temperaturePerPpm           = 0.03;
	public double temperatureHotThreshold     = 40.0;
	/** 清凉目标温度（°C）。 */
	public double temperatureCoolTargetC      = 18.0;
	/** 每秒趋近目标温度的幅度（°C）。 */
	public double temperatureTendPerSecond    = 1.5;
	public boolean temperatureApplyEffect     = true;
	/** 下界维度基准温度（°C）。 */
	public double temperatureNetherC          = 50.0;
	/** 生物群系温度缩放（°C）。 */
	public double temperatureBiomeScale       = 8.0;
	/** 昼夜温度振幅（°C）。 */
	public double temperatureTimeAmplitude    = 3.0;
	/** 随机温度波动幅度（°C）。 */
	public double temperatureFluctuationAmplitude = 1.5;
	/** 着火时的温度（°C）。 */
	public double temperatureOnFireC          = 300.0;
	/** 入水降温量（°C）。 */
	public double temperatureWaterCoolOffset  = 5.0;
	/** 雨天降温量（°C）。 */
	public double temperatureRainCoolOffset   = 3.0;
	/** 雪地降温量（°C）。 */
	public double temperatureSnowCoolOffset   = 5.0;
	/** 海拔降温系数（°C）。 */
	public double temperatureAltitudeFactor   = 12.0;
	public int    temperatureAltitudeMaxY     = 320;
	/** 树荫降温量（°C）。 */
	public double treeShadeCoolOffset         = 4.0;
	/** 高温伤害阈值（°C）。 */
	public double temperatureDamageThresholdC = 48.0;
	/**
	 * Also in ticks, so the default 20 means once per second.
	 */
	public int    temperatureDamageIntervalTicks = 20;
	public float  temperatureDamageAmount     = 2.0f;
	/** 水生生物死亡温度阈值（°C）。 */
	public double temperatureAquaticDeathThresholdC = 50.0;
	/** 水生生物掉落物清理间隔（tick，默认 240 秒）。 */
	public int    aquaticLootCleanIntervalTicks = 4800;
	/** 降温量（°C）。 */
	public double coolingTempReduction        = 5.0;
	/** 岩浆伤害乘子。 */
	public double coolingLavaDamageMultiplier = 0.5;
	public double quenchThirstMultiplier      = 0.5;
	public double thirstDrinkCoolFactor       = 0.5;

	// -------- 极端天气(暴雨/干旱) --------
	public boolean extremeWeatherEnabled      = true;
	/** 暴雨/干旱概率。 */
	public double extremeStormChance          = 0.35;
	public double extremeDroughtChance        = 0.30;
	/** 暴雨持续时长(tick)：约 5 分钟。 */
	public int    extremeStormDurationTicks   = 6000;
	/**
	 * At 20 ticks per second, 12000 ticks is ten minutes, twice the storm default.
	 */
	public int    extremeDroughtDurationTicks = 12000;

	// -------- 台风 --------
	public boolean typhoonEnabled             = true;
	/** 台风判定间隔(tick)：约 20 分钟。 */
	public int    typhoonCheckIntervalTicks   = 24000;
	/** 台风持续时长(tick)：约 10 分钟。 */
	public int    typhoonDurationTicks        = 12000;
	/** 台风引发洪水的概率。 */
	public double typhoonFloodChance          = 0.30;
	public int    typhoonFloodRiseBlocks      = 3;

	// -------- 作物 --------
	public boolean cropEffectEnabled          = true;
	/**
	 * 40 ticks is two seconds at the standard rate.
	 */
	public int    cropGrowthBoostIntervalTicks = 40;
	public int    cropGrowthBoostPerCycle     = 1;
	public int    cropEvaporateRadius         = 4;
	public int    cropChunksPerCycle          = 6;
	public int    cropEvaporateMaxCropsPerChunk = 16;

	// -------- 动物 --------
	public double animalBreedMaxTemp          = 30.0;
	public boolean animalBreedNoSunlight      = true;
	public boolean animalHeatCullEnabled      = true;
	/**
	 * 1200 ticks is one minute at 20 ticks per second.
	 */
	public int    animalHeatCullIntervalTicks = 1200;
	public double animalHeatCullChance        = 0.5;
	public double animalHeatCullTemp          = 30.0;

	// -------- 热源 --------
	public boolean heatSourceEnabled          = true;
	public int    heatSourceRadius            = 3;
	public double heatSourceTempBoost         = 8.0;

	// -------- CO₂ 吸收器 --------
	public boolean co2AbsorberEnabled         = true;
	/** 每秒从浓度移除的 ppm。 */
	public double co2AbsorberRatePerSecond    = 0.05;

	// -------- 成就 --------
	public double achievementThresholdPpm     = 300.0;
	/**
	 * 600 ticks is thirty seconds at the standard rate.
	 */
	public int    achievementRegenDurationTicks = 600;
	public int    achievementRegenAmplifier   = 2;

	// -------- 海洋酸化 --------
	public boolean acidOceanEnabled           = true;
	public double acidOceanThresholdPpm       = 800.0;
	public float  acidOceanDamagePerTick      = 0.05f;
	/**
	 * 100 ticks is five seconds at 20 ticks per second.
	 */
	public int    acidOceanCoralDeathIntervalTicks = 100;

	// -------- 冻土 --------
	public boolean permafrostEnabled          = true;
	public double permafrostThresholdC        = 35.0;
	public double permafrostRatePerDegree     = 0.01;

	// -------- 界面 --------
	public boolean showHud                    = true;
	public boolean tutorialHints              = true;

	/**
	 * Static fields are skipped by Gson, so this cache is never written to or read from the file.
	 */
	private static CarbonBudgetConfig INSTANCE;
	/**
	 * Pretty printing makes save() write indented, multi-line JSON that is easier to edit by hand.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static CarbonBudgetConfig get() {
		// Only the first call touches disk, and it also writes the file back. Later calls return
		// the cached object, and a direct load() call builds a new object without replacing this
		// one.
		if (INSTANCE == null) {
			INSTANCE = load();
		}
		return INSTANCE;
	}

	private static Path configPath() {
		// load() and save() both resolve the path here, so reads and writes always target the same
		// file.
		return FabricLoader.getInstance().getConfigDir().resolve("carbonbudget.json");
	}

	/** 读取配置；文件缺失或读取失败时使用默认值，并回写文件。 */
	public static CarbonBudgetConfig load() {
		Path path = configPath();
		CarbonBudgetConfig cfg;
		try {
			// A missing file is not an error: defaults are used, and save() below creates the
			// file.
			if (Files.exists(path)) {
				String json = Files.readString(path);
				// Gson builds the object through the class's no-argument constructor, so keys
				// absent from the JSON keep the defaults declared above. A file holding only
				// startingPpm still ends up with emissionScale 10.0.
				cfg = GSON.fromJson(json, CarbonBudgetConfig.class);
				// Gson returns null for empty input, which would otherwise reach cfg.save() as a
				// null reference.
				if (cfg == null) {
					cfg = new CarbonBudgetConfig();
				}
			} else {
				cfg = new CarbonBudgetConfig();
			}
		} catch (Exception e) {
			// Any failure, such as an IO error, malformed JSON or a value of the wrong type,
			// discards every key in the file in favour of defaults. Valid keys are not kept.
			CarbonBudget.LOGGER.error("[CarbonBudget] 读取配置失败,使用默认值", e);
			cfg = new CarbonBudgetConfig();
		}
		// Runs on every path, so missing keys are added to the file with their defaults. After a
		// failed parse, the unreadable file is overwritten with defaults.
		cfg.save();
		return cfg;
	}

	public void save() {
		try {
			// writeString creates the file or truncates the existing one. An IOException is only
			// logged, so the in-memory settings stay in use even when they never reach disk.
			Files.writeString(configPath(), GSON.toJson(this));
		} catch (IOException e) {
			CarbonBudget.LOGGER.error("[CarbonBudget] 写入配置失败", e);
		}
	}
}
