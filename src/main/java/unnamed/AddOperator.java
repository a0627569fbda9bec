package unnamed;

/** Adds two operands (strings are concatenated) and pushes the result onto the stack. */
public class AddOperator extends BinaryOperator {
    @Override
    public int applyIntFloat(OperandStack operands, int i1, float i2) {
        // The int is widened to float, which can lose precision: 16777217 + 0f gives 16777216.0.
        operands.pushFloat(i1 + i2);
        return 1;
    }

    @Override
    public int applyStringInt(OperandStack operands, String s1, int i2) {
        operands.pushString(s1 + i2);
        return 1;
    }

    @Override
    public int applyStringFloat(OperandStack operands, String s1, float i2) {
        operands.pushString(s1 + i2);
        return 1;
    }

    @Override
    public int applyFloatInt(OperandStack operands, float i1, int i2) {
        operands.pushFloat(i1 + i2);
        return 1;
    }

    @Override
    public int applyFloatFloat(OperandStack operands, float i1, float i2) {
        operands.pushFloat(i1 + i2);
        return 1;
    }

    @Override
    public int applyStringString(OperandStack operands, String s1, String s2) {
        // Java string concatenation turns a null operand into the text "null" rather than
        // throwing.
        operands.pushString(s1 + s2);
        return 1;
    }

    @Override
    public int applyFloatString(OperandStack operands, float i1, String s2) {
        operands.pushString(i1 + s2);
        return 1;
    }

    @Override
    public int applyIntString(OperandStack operands, int i1, String s2) {
        operands.pushString(i1 + s2);
        return 1;
    }

    @Override
    public int applyIntInt(OperandStack operands, int i1, int i2) {
        // Plain int addition wraps on overflow: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
        operands.pushInt(i1 + i2);
        return 1;
    }
}
