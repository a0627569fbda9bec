/*
 * Pushes int 1 onto the operand stack when a is less than b and 0 otherwise, for each int and
 * float operand pairing, and always returns 1.
 */
package unnamed;

public class CompareOpcode extends BinaryOperator {

    @Override
    public int applyIntFloat(OperandStack oper, int a, float b) {
        // The int is widened to float before comparing, so a NaN b pushes 0.
        oper.pushInt((a < b) ? 1 : 0);
        return 1;
    }

    @Override
    public int applyIntInt(OperandStack oper, int a, int b) {
        oper.pushInt((a < b) ? 1 : 0);
        return 1;
    }

    @Override
    public int applyFloatFloat(OperandStack oper, float a, float b) {
        oper.pushInt((a < b) ? 1 : 0);
        return 1;
    }

    @Override
    public int applyFloatInt(OperandStack oper, float a, int b) {
        oper.pushInt((a < b) ? 1 : 0);
        return 1;
    }
}
