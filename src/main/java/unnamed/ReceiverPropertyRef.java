/*
 * Builds a property reference with no bound receiver and reads the property by passing a receiver
 * to the reflected callable on each get.
 */
package unnamed;

public class ReceiverPropertyRef extends PropertyReferenceBase {

  public ReceiverPropertyRef(ReferenceOwner _receiver, String _type, String _lang) {
    // _receiver must also implement ClassProvider or the cast throws ClassCastException; the last
    // argument is 0 for a KotlinObjectClass, otherwise 1.
    super(CallableReferenceBase.NO_RECEIVER, ((ClassProvider) _receiver).getOwnerClass(), _type, _lang, _receiver instanceof KotlinObjectClass ? 0 : 1);
  }

  @Override
  public Object get(Object receiver) {
    return getReflected().call(receiver);
  }

  @SinceVersion(version = "1.4")
  public ReceiverPropertyRef(Class _receiver, String _type, String _lang, int _receiverType) {
    super(CallableReferenceBase.NO_RECEIVER, _receiver, _type, _lang, _receiverType);
  }

  @SinceVersion(version = "1.4")
  public ReceiverPropertyRef(Object path, Class receiverType, String variant, String bounds, int width) {
    super(path, receiverType, variant, bounds, width);
  }
}
