/*
 * Implements greater-than for int and float operand pairs, pushing 1 for true or 0 for false onto
 * the stack.
 */
package unnamed;

public class GreaterThanOperator extends BinaryOperator {
    @Override
    public int greaterThanFloatInt(OperandStack stack, float lhs, int rhs) {
        // rhs is widened to float, so 16777216f > 16777217 yields 0; a NaN lhs also pushes 0.
        stack.push(lhs > rhs ? 1 : 0);
        return 1;
    }

    @Override
    public int greaterThanIntInt(OperandStack stack, int lhs, int rhs) {
        stack.push(lhs > rhs ? 1 : 0);
        return 1;
    }

    @Override
    public int greaterThanIntFloat(OperandStack stack, int lhs, float rhs) {
        stack.push(lhs > rhs ? 1 : 0);
        return 1;
    }

    @Override
    public int greaterThanFloatFloat(OperandStack stack, float lhs, float rhs) {
        stack.push(lhs > rhs ? 1 : 0);
        return 1;
    }
}
