/*
 * Reads the remote config from ConfigManager for three lookups: the request timeout for an ad
 * type, which configured slots to use for a named position, and the code-to-token names of
 * statuses. buildPositions always returns at least one entry, falling back to a made-up slot at
 * index CODE_ZERO. hasAvailableAd builds on buildPositions by checking whether any chosen slot is
 * active.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 广告位帮助类
 *
 */
public class PositionHelper {
    /**
     * 获取对应广告类型的请求超时时间
     *
     * @param adType 广告类型
     * @return 超时时间
     */
    public static Long getTimeoutMillis(int adType) {
        RemoteConfig config = ConfigManager.getInstance().getConfig();
        long time = RemoteConfig.defaultTimeout;
        if (config == null || config.timeoutMap == null) {
            return time;
        }
        Long value = config.timeoutMap.get(adType);
        // Types missing from the map get built-in fallbacks; a configured entry always takes
        // precedence, e.g. a mapped value for type 2 replaces 1500.
        if (value == null) {
            // 如果未配置超时时间，则按默认值
            switch (adType) {
                case 2:
                    value = 1500L;
                    break;
                case 3:
                case 4:
                case 5:
                case 9:
                    value = 3000L;
                    break;
                default:
                    value = time;
            }
        }
        return value;
    }

    /**
     * 构造加载广告位
     *
     * @param positionName 广告位名称
     * @return 广告位实例
     */
    public static HashMap<Integer, StateInfo> buildPositions(String positionName) {
        RemoteConfig config = ConfigManager.getInstance().getConfig();
        HashMap<Integer, StateInfo> positions = new HashMap<>();
        try {
            // Slot selection is skipped when the state is LEVEL_HIGH or when the status list or
            // position map is missing, which leaves only the fallback below.
            if (config != null && config.state != IntConstants.StateValues.LEVEL_HIGH && config.statusList != null && config.statusList.size() > 0 && config.positionMap != null) {
                Random random = new Random();
                List<StateInfo> infos;
                if ((infos = config.positionMap.get(positionName)) != null && infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        StateInfo stateInfo = infos.get(i);
                        // 竞比率大于0
                        if (stateInfo.ratio > 0 && stateInfo.scale > 0) {
                            // nextInt(100) yields 0 to 99, so a ratio of 1 passes on every draw
                            // and only a smaller ratio can fail; each slot is drawn on its own, so
                            // several can be chosen.
                            int value = random.nextInt(100);
                            if (value <= stateInfo.ratio * 100) {
                                // 命中
                                positions.put(stateInfo.index, stateInfo);
                            }
                        }
                    }
                    // If no draw hit, the slot whose index equals CODE_ZERO is taken; the break
                    // keeps this to at most one slot.
                    if (positions.isEmpty()) {
                        for (StateInfo stateInfo : infos) {
                            if (IntConstants.IntegerCodes.CODE_ZERO.intValue() == stateInfo.index) {
                                positions.put(stateInfo.index, stateInfo);
                                break;
                            }
                        }
                    }
                    // 如果还是空的 说明首选未配置。取第一个
                    if (positions.isEmpty()) {
                        // Last choice within the list is its first entry, whatever its ratio or
                        // scale.
                        StateInfo stateInfo = infos.get(0);
                        positions.put(stateInfo.index, stateInfo);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a null entry in the list, is logged and the slots collected
            // so far are kept.
            Logger2.logError("PositionHelper", "" + e.getMessage());
        }
        // Ensures a non-empty result with a made-up slot at CODE_ZERO, ratio and scale 1, labelled
        // with the position name.
        if (positions.isEmpty()) {
            StateInfo state = new StateInfo();
            state.index = IntConstants.IntegerCodes.CODE_ZERO;
            state.ratio = 1;
            state.scale = 1;
            state.label = positionName;
            positions.put(state.index, state);
        }
        return positions;
    }

    /**
     * 取得所有在用的广告位名称
     *
     * @return 广告位名称列表
     */
    public static HashMap<Integer, String> getPositionNames() {
        RemoteConfig config = ConfigManager.getInstance().getConfig();
        HashMap<Integer, String> names = new HashMap<>();
        // Uses the same LEVEL_HIGH and status-list gate as buildPositions but does not need
        // positionMap; statuses sharing a code keep the later token.
        if (config != null && config.state != IntConstants.StateValues.LEVEL_HIGH && config.statusList != null) {
            for (StatusInfo status : config.statusList) {
                names.put(status.code, status.token);
            }
        }
        return names;
    }


    /**
     * buildPositions never returns an empty map, so the answer depends on isActive of the chosen
     * slots, including the made-up fallback, and its random draws mean repeated calls can differ.
     */
    public static boolean hasAvailableAd(String positionName) {
        HashMap<Integer, StateInfo> positions = PositionHelper.buildPositions(positionName);
        if (!positions.isEmpty()) {
            for (StateInfo stateInfo : positions.values()) {
                if (null != stateInfo && stateInfo.isActive())
                    return true;
            }
        }
        return false;
    }
}
