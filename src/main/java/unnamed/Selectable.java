/*
 * Single-method contract for any object that can report its selection state.
 */
package unnamed;

public interface Selectable {

    /**
     * @return 是否被选中
     */
    boolean isSelected();
}
