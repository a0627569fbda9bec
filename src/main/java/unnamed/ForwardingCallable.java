/*
 * Adapts a property reference to two- and three-argument calls: apply forwards to the getter and
 * accept forwards to the setter.
 */
package unnamed;

public class ForwardingCallable extends PropertyReferenceBase {
    public ForwardingCallable(ReferenceOwner owner, String targetMethod, String targetMethodDesc) {
        // Owner must also be a ClassProvider or this cast throws ClassCastException; the last
        // argument is 0 for KotlinObjectClass owners and 1 otherwise.
        super(((ClassProvider) owner).getOwnerClass(), targetMethod, targetMethodDesc,
                !(owner instanceof KotlinObjectClass) ? 1 : 0);
    }

    @Override
    public Object apply(Object p1, Object p2) {
        return getGetter().call(p1, p2);
    }

    @Override
    public void accept(Object p1, Object p2, Object p3) {
        getSetter().call(p1, p2, p3);
    }

    @SinceVersion(version = "1.4")
    public ForwardingCallable(Class<?> owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
