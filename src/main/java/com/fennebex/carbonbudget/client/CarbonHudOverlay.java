/*
 * Draws the climate HUD each frame from the values cached in ClientClimateState. It adds a yellow
 * haze at the screen edges above 35 °C felt temperature, three text lines and a thirst bar at top
 * left, up to three timed warning banners near the bottom, and a short tutorial hint. The banners
 * share one throttling scheme driven by timestamp fields on this instance. Because
 * CarbonBudgetClient registers a single instance, those timers persist across reconnects. Nothing
 * is drawn until the first payload arrives.
 */
package com.fennebex.carbonbudget.client;

import com.fennebex.carbonbudget.config.CarbonBudgetConfig;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * 碳收支 HUD 覆盖层。
 *
 * <p>渲染内容（像 Minecraft 自带 UI 一样常驻，可由设置"关闭 GUI"一键隐藏）：</p>
 * <ul>
 *   <li>污染雾霾（随体感温度渐变）</li>
 *   <li>出生教程横幅（约 12 秒）</li>
 *   <li>HUD 信息（左上角：CO₂ / 温度 / 口渴度）</li>
 *   <li>口渴条（口渴度 ≤25% 时变色）</li>
 *   <li>警告横幅（间歇显示）：口渴危险 / 极端降水 / 体感炎热</li>
 * </ul>
 *
 * <p>HUD 不触发任何游戏逻辑，仅展示服务端下发的状态。</p>
 */
@Environment(EnvType.CLIENT)
public class CarbonHudOverlay implements HudRenderCallback {

    private static final int TEXT_CO2 = 0xFFCCCCCC;
    private static final int TEXT_TEMP_OK = 0xFF66DDFF;
    private static final int TEXT_TEMP_HOT = 0xFFFF4422;
    private static final int TEXT_THIRST_OK = 0xFF33CCFF;
    private static final int TEXT_THIRST_LOW = 0xFFFF7733;
    private static final int WARN = 0xFFFF3333;

    /** 警告横幅最小间隔（毫秒），避免刷屏 */
    private static final long WARN_INTERVAL_MS = 300_000;
    /** 警告横幅每次显示时长（毫秒），过后隐藏直到间隔到期 */
    private static final long WARN_DURATION_MS = 5_000;

    /** 上次显示炎热警告的时间戳（毫秒） */
    private long lastHotWarnShowTime = 0;
    /** 炎热警告当前可见截止时间戳（毫秒） */
    private long hotWarnVisibleUntil = 0;
    /** 上次显示口渴警告的时间戳（毫秒） */
    private long lastThirstWarnShowTime = 0;
    /** 口渴警告当前可见截止时间戳（毫秒） */
    private long thirstWarnVisibleUntil = 0;

    /**
     * Timers for the extreme-precipitation banner, used the same way as the heat and thirst pairs
     * above.
     */
    private long lastWeatherWarnShowTime = 0;
    private long weatherWarnVisibleUntil = 0;

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1690.field_1842
                || !CarbonBudgetConfig.get().showHud) return;
        // Without this check the cache's defaults (CO2 0, thirst 100, 15 °C) would be shown before
        // the server has sent anything.
        if (!ClientClimateState.hasData()) return;

        // 污染雾霾：体感温度高于 35°C 时屏幕边缘渐变染黄
        renderPollutionHaze(context, client, ClientClimateState.temperature());

        class_327 tr = client.field_1772;
        int x = 4;
        int y = 22;
        // Rows start 22 px down and are spaced one font height plus one pixel apart.
        int lineH = tr.field_2000 + 1;

        double co2 = ClientClimateState.co2();
        float thirst = ClientClimateState.thirst();
        float temp = ClientClimateState.temperature();

        boolean hot = temp >= CarbonBudgetConfig.get().temperatureHotThreshold;
        boolean nearHeat = ClientClimateState.nearHeatSource();

        // CO₂
        context.method_27535(tr, class_2561.method_43469("carbonbudget.hud.co2",
                String.format(Locale.ROOT, "%.0f", co2)), x, y, TEXT_CO2);
        y += lineH;

        // 温度
        int tempColor = hot ? TEXT_TEMP_HOT : TEXT_TEMP_OK;
        // Locale.ROOT keeps a dot as the decimal separator in any locale; the second argument is a
        // flame emoji or an empty string, depending on nearHeatSource.
        context.method_27535(tr, class_2561.method_43469("carbonbudget.hud.temperature",
                String.format(Locale.ROOT, "%.1f", temp), nearHeat ? "🔥" : ""),
                x, y, tempColor);
        y += lineH;

        // 口渴
        int thirstColor = thirst <= 25 ? TEXT_THIRST_LOW : TEXT_THIRST_OK;
        context.method_27535(tr, class_2561.method_43469("carbonbudget.hud.thirst", String.format(Locale.ROOT, "%.0f", thirst)),
                x, y, thirstColor);

        // 口渴进度条
        int barW = 30;
        int barH = 3;
        y += lineH;
        context.method_25294(x, y, x + barW, y + barH, 0x44000000);
        // Thirst is clamped to 0–100 before scaling to the 30 px bar: 50 fills 15 px, 110 fills
        // all 30, and a negative value fills none.
        int fillW = (int) (barW * Math.max(0, Math.min(100, thirst)) / 100.0);
        context.method_25294(x, y, x + fillW, y + barH, thirstColor);

        // 警告横幅（间歇显示：每 5 分钟显示一次，持续 5 秒后消失直到下一个间隔）
        long now = System.currentTimeMillis();

        // 口渴警告
        boolean high = co2 >= CarbonBudgetConfig.get().feedbackThresholdPpm;
        // The thirst banner depends on CO2 reaching feedbackThresholdPpm, not on the thirst value
        // itself; the weather banner reuses the same flag.
        if (high) {
            // 当前无横幅 → 检查间隔是否到期
            if (now >= thirstWarnVisibleUntil && now - lastThirstWarnShowTime >= WARN_INTERVAL_MS) {
                // A new 5,000 ms window opens only when the last one has ended and 300,000 ms have
                // passed since the last start. The last-start time begins at 0, so the first
                // qualifying frame opens a window at once: starting at time T, the banner shows
                // until T + 5,000 and can next open at T + 300,000.
                lastThirstWarnShowTime = now;
                thirstWarnVisibleUntil = now + WARN_DURATION_MS;
            }
            // 在可见窗口内渲染
            if (now < thirstWarnVisibleUntil) {
                class_2561 warn = class_2561.method_43471("carbonbudget.warn.thirst");
                int ww = tr.method_27525(warn);
                // The banner is centred horizontally, 80 px above the bottom; its backdrop pads
                // the text by 4 px on each side and 3 px above and below.
                int wx = (client.method_22683().method_4486() - ww) / 2;
                int wy = client.method_22683().method_4502() - 80;
                context.method_25294(wx - 4, wy - 3, wx + ww + 4, wy + tr.field_2000 + 3, 0xAA330000);
                context.method_27535(tr, warn, wx, wy, WARN);
            }
        } else {
            // 条件解除，清除横幅
            thirstWarnVisibleUntil = 0;
        }

        // 极端降水警告（同样间歇显示）
        if (high && CarbonBudgetConfig.get().extremeWeatherEnabled) {
            if (now >= weatherWarnVisibleUntil && now - lastWeatherWarnShowTime >= WARN_INTERVAL_MS) {
                lastWeatherWarnShowTime = now;
                weatherWarnVisibleUntil = now + WARN_DURATION_MS;
            }
            if (now < weatherWarnVisibleUntil) {
                class_2561 warn = class_2561.method_43471("carbonbudget.warn.weather");
                int ww = tr.method_27525(warn);
                int wx = (client.method_22683().method_4486() - ww) / 2;
                // Sits 104 px above the bottom, above the thirst banner at 80 px, so both can show
                // together.
                int wy = client.method_22683().method_4502() - 104;
                context.method_25294(wx - 4, wy - 3, wx + ww + 4, wy + tr.field_2000 + 3, 0xAA332200);
                context.method_27535(tr, warn, wx, wy, WARN);
            }
        } else {
            // Clearing the end time but not the last start means a banner cut short when its
            // condition lifts cannot reappear until five minutes after its previous start.
            weatherWarnVisibleUntil = 0;
        }

        // 炎热警告（仅体感温度过热时，5 分钟显示 5 秒，5 分钟不显示）
        if (hot) {
            if (now >= hotWarnVisibleUntil && now - lastHotWarnShowTime >= WARN_INTERVAL_MS) {
                lastHotWarnShowTime = now;
                hotWarnVisibleUntil = now + WARN_DURATION_MS;
            }
            if (now < hotWarnVisibleUntil) {
                class_2561 warn = class_2561.method_43471("carbonbudget.warn.heat");
                int ww = tr.method_27525(warn);
                int wx = (client.method_22683().method_4486() - ww) / 2;
                int wy = client.method_22683().method_4502() - 56;
                context.method_25294(wx - 4, wy - 3, wx + ww + 4, wy + tr.field_2000 + 3, 0xAA440000);
                context.method_27535(tr, warn, wx, wy, TEXT_TEMP_HOT);
            }
        } else {
            hotWarnVisibleUntil = 0;
        }

        // Drawn last, so the tutorial hint lies on top of anything it overlaps.
        if (CarbonBudgetConfig.get().tutorialHints) renderTutorial(context, client, tr);
    }

    /**
     * 污染雾霾：体感温度高于 35°C 时屏幕顶部/底部渐变染黄，
     * 超出阈值越多颜色越深。随体感温度变化，一眼看出温室气体效应。
     */
    private void renderPollutionHaze(class_332 context, class_310 client, float temp) {
        if (temp <= 35.0f) return;
        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();
        // Example: at 47.5 °C, t = 0.5 and alpha is 40, giving the colour 0x28E8D26A; from 60 °C
        // upward alpha stays at 80.
        float t = Math.min(1.0f, (temp - 35.0f) / 25.0f);   // 35–60°C 映射 0–1
        int alpha = Math.min(80, (int) (t * 80));             // 最大约 30% 不透明度
        int color = (alpha << 24) | 0x00E8D26A;              // 淡黄色
        // Each band is 26 px tall; onHudRender draws the haze before the text, so the HUD text
        // stays on top.
        int band = 26;
        // 上边缘渐变：不透明到透明
        context.method_25296(0, 0, w, band, color, 0x00000000);
        // 下边缘渐变：透明到不透明
        context.method_25296(0, h - band, w, h, 0x00000000, color);
    }

    /**
     * 出生教程：每次进服收到首个数据包后，在屏幕中下方显示一行操作提示，
     * 约 12 秒后自动消失。
     */
    private void renderTutorial(class_332 context, class_310 client, class_327 tr) {
        // firstReceivedAt is stamped by the first payload after start or reconnect, so the hint
        // shows for 12 seconds after each connection; a negative difference, which only occurs if
        // the clock moved back, hides it.
        long since = System.currentTimeMillis() - ClientClimateState.firstReceivedAt();
        // 窗口：收到首次数据包后 0–12 秒显示
        if (since < 0 || since > 12_000) return;
        class_2561 hint = class_2561.method_43471("carbonbudget.tutorial");
        int w = client.method_22683().method_4486();
        int tw = tr.method_27525(hint);
        int x = (w - tw) / 2;
        int y = client.method_22683().method_4502() - 60;
        context.method_25294(x - 4, y - 3, x + tw + 4, y + tr.field_2000 + 3, 0x99000000);
        context.method_27535(tr, hint, x, y, 0xFFFFFFFF);
    }
}
