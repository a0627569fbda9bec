package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Random display names for the withdrawal marquees, one per line of the asset rname.txt. When
 * the asset cannot be read, a phone-style number stands in.
 */
public class NameProvider {
    public static List<String> names;

    public static synchronized String getName() {
        if (names == null) {
            names = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    AppConfig.getInstance().getContext().getAssets().open("rname.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().length() > 0) {
                        names.add(line.trim());
                    }
                }
            } catch (Exception e) {
                // 读取失败时改用随机号码
            }
        }
        if (names.isEmpty()) {
            return DeviceUtils.getDeviceId();
        }
        return names.get(RandomHolder.random.nextInt(names.size()));
    }
}
