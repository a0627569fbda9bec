package unnamed;

// Pushes 1 when the left operand is less than or equal to the right one, else 0; yields one result.
public class LessOrEqualOperator extends BinaryOperation {

   /**
    * In mixed forms the int is widened to float first, so 16777217 <= 16777216f is true.
    */
   @Override
   public int evaluate(OperandStack stack, float left, int right) {
      stack.push(left <= right ? 1 : 0);
      return 1;
   }

   @Override
   public int evaluate(OperandStack stack, int left, int right) {
      stack.push(left <= right ? 1 : 0);
      return 1;
   }

   @Override
   public int evaluate(OperandStack stack, int left, float right) {
      stack.push(left <= right ? 1 : 0);
      return 1;
   }

   @Override
   public int evaluate(OperandStack stack, float left, float right) {
      stack.push(left <= right ? 1 : 0);
      return 1;
   }
}
