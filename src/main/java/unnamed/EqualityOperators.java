/*
 * Pushes 1 onto the operand stack when both operands are equal and 0 otherwise; every method
 * returns 1.
 */
package unnamed;

import android.text.TextUtils;

/**
 * All equality operators.
 */
public class EqualityOperators extends BinaryOperator {

    @Override
    public int equalsIntInt(OperandStack stack, int op1, int op2) {
        stack.push(op1 == op2 ? 1 : 0);
        return 1;
    }

    @Override
    public int equalsIntFloat(OperandStack stack, int op1, float op2) {
        // The int widens to float before comparing, so 16777217 equals 16777216f.
        stack.push(op1 == op2 ? 1 : 0);
        return 1;
    }

    @Override
    public int equalsFloats(OperandStack stack, float op1, float op2) {
        stack.push(op1 == op2 ? 1 : 0);
        return 1;
    }

    @Override
    public int equalsFloatInt(OperandStack stack, float op1, int op2) {
        stack.push(op1 == op2 ? 1 : 0);
        return 1;
    }

    @Override
    public int equalsStrings(OperandStack stack, String op1, String op2) {
        // TextUtils.equals counts two nulls as equal.
        stack.push(TextUtils.equals(op1, op2) ? 1 : 0);
        return 1;
    }
}
