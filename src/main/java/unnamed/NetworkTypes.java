package unnamed;

public class NetworkTypes {

    public enum NetworkType {
        UNKNOWN(0);

        public final int value;

        NetworkType(int value) {
            this.value = value;
        }
    }
}
