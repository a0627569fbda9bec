/*
 * Property reference that can both read and write: get and set forward the receiver, and for set
 * the value, to the getter and setter obtained from PropertyReferenceBase.
 */
package unnamed;

public class MutablePropertyReferenceImpl extends PropertyReferenceBase {
    public MutablePropertyReferenceImpl(ReferenceOwner owner, String name, String signature) {
        // Binds to no receiver. The owner must also be a ClassProvider or the cast throws
        // ClassCastException, and the flags are 0 for a KotlinObjectClass owner and 1 otherwise.
        super(CallableReferenceBase.NO_RECEIVER, ((ClassProvider) owner).getOwnerClass(), name, signature, ((!(owner instanceof KotlinObjectClass)) ? 1 : 0));
    }

    @Override
    public Object get(Object receiver) {
        return getGetter().call(receiver);
    }

    @Override
    public void set(Object receiver, Object value) {
        getSetter().call(receiver, value);
    }
    @SinceVersion(version = "1.4")
    public MutablePropertyReferenceImpl(Class owner, String name, String signature, int flags) {
        super(CallableReferenceBase.NO_RECEIVER, owner, name, signature, flags);
    }
    @SinceVersion(version = "1.4")
    public MutablePropertyReferenceImpl(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
