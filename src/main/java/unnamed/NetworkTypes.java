package unnamed;

public class NetworkTypes {

    public enum NetworkType {
        UNKNOWN(0), NONE(1), MOBILE(2), MOBILE_2G(3), MOBILE_3G(4), WIFI(5), MOBILE_4G(6), MOBILE_5G(7);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }
}
