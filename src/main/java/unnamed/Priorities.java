/*
 * Declares three priority levels, each carrying an integer value from 1 for LOW to 3 for HIGHT.
 */
package unnamed;

public interface Priorities {

    enum Level2 {

        LOW(1),
        NORMAL(2),
        HIGHT(3);

        public final int value;

        Level2(final int value) {
            this.value = value;
        }

        /**
         * 获取优先级
         *
         * @return 优先级等级
         */
        public int getValue() {
            return value;
        }
    }
}
